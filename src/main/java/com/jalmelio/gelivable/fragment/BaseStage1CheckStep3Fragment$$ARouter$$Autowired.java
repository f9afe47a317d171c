/*
 * Copies the fragment's launch arguments into its fields when ARouter injects it: the serializable
 * "passInfo" entry becomes materialBean and the "isEditable" flag becomes isEditable.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep3Fragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BaseStage1CheckStep3Fragment substitute = (BaseStage1CheckStep3Fragment)target;
        substitute.materialBean = (com.jalmelio.gelivable.data.model.SuperviseStage1Body.MaterialBean) substitute.getArguments().getSerializable("passInfo");
        // Passing the current field as the default leaves isEditable unchanged when the argument
        // is absent.
        substitute.isEditable = substitute.getArguments().getBoolean("isEditable", substitute.isEditable);
        
    }
}
