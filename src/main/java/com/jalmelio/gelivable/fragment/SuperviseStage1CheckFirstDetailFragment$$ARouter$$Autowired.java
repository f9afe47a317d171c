/*
 * Sets basicBean on a SuperviseStage1CheckFirstDetailFragment from the "passInfo" argument. It
 * reads the value as a Serializable and casts it to SuperviseStage1Body.BasicBean, the same key
 * and form that newInstance stores.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFirstDetailFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseStage1CheckFirstDetailFragment substitute = (SuperviseStage1CheckFirstDetailFragment) target;
        // A missing key leaves basicBean null, which initView checks before filling the views.
        substitute.basicBean = (SuperviseStage1Body.BasicBean) substitute.getArguments().getSerializable("passInfo");
    }
}
