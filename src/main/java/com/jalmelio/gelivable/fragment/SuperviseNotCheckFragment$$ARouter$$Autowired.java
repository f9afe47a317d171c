/*
 * Fills a SuperviseNotCheckFragment's stage and passInfo fields from its arguments Bundle when
 * that fragment calls ARouter.getInstance().inject(this). It reads the same keys that newInstance
 * writes.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseNotCheckFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseNotCheckFragment substitute = (SuperviseNotCheckFragment) target;
        // With no "stage" key the field keeps its current value, so an int that was never set
        // stays 0.
        substitute.stage = substitute.getArguments().getInt("stage", substitute.stage);
        substitute.passInfo = (SuperviseCheckPassInfo) substitute.getArguments().getParcelable("passInfo");
    }
}
