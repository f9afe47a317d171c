/*
 * Copies the id string argument into SuperviseMainDetailFinishFragment when ARouter.inject runs on
 * it in onCreate. The field's current value, null on a fresh fragment, is the fallback for a
 * missing argument.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseMainDetailFinishFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseMainDetailFinishFragment substitute = (SuperviseMainDetailFinishFragment) target;
        substitute.id = substitute.getArguments().getString("id", substitute.id);
    }
}
