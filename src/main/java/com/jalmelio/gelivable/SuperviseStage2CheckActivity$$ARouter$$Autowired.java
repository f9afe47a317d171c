/*
 * Copies launch-intent extras into the annotated fields of SuperviseStage2CheckActivity when that
 * activity calls ARouter inject.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseStage2CheckActivity substitute = (SuperviseStage2CheckActivity)target;
        // Missing int or boolean extras fall back to the field's current value.
        substitute.supervisoryTicketId = substitute.getIntent().getIntExtra("supervisoryTicketId", substitute.supervisoryTicketId);
        // The string is read from the extras Bundle with the field as default, so a null Bundle or
        // an absent "pgguid" leaves pgguid unchanged, which is null at first.
        substitute.pgguid = substitute.getIntent().getExtras() == null ? substitute.pgguid : substitute.getIntent().getExtras().getString("pgguid", substitute.pgguid);
        substitute.isDetail = substitute.getIntent().getBooleanExtra("isDetail", substitute.isDetail);
    }
}
