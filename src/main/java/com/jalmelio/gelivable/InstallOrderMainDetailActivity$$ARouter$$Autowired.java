/*
 * Copies the routed intent extras "pgguid" and "default" into the matching
 * InstallOrderMainDetailActivity fields when ARouter injects that activity.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class InstallOrderMainDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InstallOrderMainDetailActivity substitute = (InstallOrderMainDetailActivity)target;
        // If the activity has no extras bundle, or the key is absent, the field keeps its current
        // value, because that value is passed as the getString default.
        substitute.pgguid = substitute.getIntent().getExtras() == null ? substitute.pgguid : substitute.getIntent().getExtras().getString("pgguid", substitute.pgguid);
        substitute.defaultTabName = substitute.getIntent().getExtras() == null ? substitute.defaultTabName : substitute.getIntent().getExtras().getString("default", substitute.defaultTabName);
    }
}
