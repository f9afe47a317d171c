/*
 * Fills CreateWorkOrderMainActivity's @Autowired fields from its launch intent extras. ARouter
 * calls it when the activity asks to be injected.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateWorkOrderMainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateWorkOrderMainActivity substitute = (CreateWorkOrderMainActivity) target;
        // With no extras bundle, or with a missing "type" or "data" key, the field keeps the value
        // it already had.
        substitute.typeName = substitute.getIntent().getExtras() == null ? substitute.typeName : substitute.getIntent().getExtras().getString("type", substitute.typeName);
        substitute.passJson = substitute.getIntent().getExtras() == null ? substitute.passJson : substitute.getIntent().getExtras().getString("data", substitute.passJson);
    }
}
