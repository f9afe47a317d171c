/*
 * Copies the "id" argument into the fragment's id field when ARouter's inject is called from its
 * onCreate, keeping the field's current value if the key is absent.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class InstallMainDetailFinishFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InstallMainDetailFinishFragment substitute = (InstallMainDetailFinishFragment)target;
        substitute.id = substitute.getArguments().getString("id", substitute.id);
    }
}
