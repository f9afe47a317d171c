/*
 * Copies a BaseStage1CheckStep5Fragment's arguments bundle into its autowired fields: the
 * serializable detail stored under "passInfo" and the boolean stored under "isEditable".
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep5Fragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BaseStage1CheckStep5Fragment substitute = (BaseStage1CheckStep5Fragment)target;
        // getArguments() must already return a bundle, as newInstance provides. A missing
        // "isEditable" key keeps the field's current value.
        substitute.detail = (SuperviseStage1Detail) substitute.getArguments().getSerializable("passInfo");
        substitute.isEditable = substitute.getArguments().getBoolean("isEditable", substitute.isEditable);
    }
}
