/*
 * Fills CreateWorkOrderFaultFragment.passJson from the fragment's arguments when ARouter injection
 * runs.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateWorkOrderFaultFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateWorkOrderFaultFragment substitute = (CreateWorkOrderFaultFragment)target;
        // Keeps the field's current value as the default when the arguments have no passJson
        // entry.
        substitute.passJson = substitute.getArguments().getString("passJson", substitute.passJson);
    }
}
