/*
 * Copies launch-intent extras into the annotated fields of SuperviseStage1CheckActivity when the
 * activity calls ARouter.getInstance().inject(this).
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseStage1CheckActivity substitute = (SuperviseStage1CheckActivity)target;
        // A missing extra returns the field's current value as the default, so supervisoryTicketId
        // stays 0 and isDetail stays false unless the caller sends them.
        substitute.supervisoryTicketId = substitute.getIntent().getIntExtra("supervisoryTicketId", substitute.supervisoryTicketId);
        substitute.isDetail = substitute.getIntent().getBooleanExtra("isDetail", substitute.isDetail);
        // There is no fallback here, so without a "passInfo" extra the field becomes null.
        substitute.passInfo = (SuperviseCheckPassInfo) substitute.getIntent().getParcelableExtra("passInfo");
    }
}
