/*
 * Copies the stage int and the id string arguments into SuperviseMainDetailOperationFragment when
 * ARouter.inject runs on it in onCreate. Each field's current value is the fallback for a missing
 * argument, so on a fresh fragment stage stays 0 and id stays null.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseMainDetailOperationFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseMainDetailOperationFragment substitute = (SuperviseMainDetailOperationFragment) target;
        substitute.stage = substitute.getArguments().getInt("stage", substitute.stage);
        substitute.id = substitute.getArguments().getString("id", substitute.id);
    }
}
