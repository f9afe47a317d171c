/*
 * Sets basicBean on a SuperviseStage1CheckFirstFragment from the "passInfo" argument. It reads the
 * value as a Serializable and casts it to SuperviseStage1Body.BasicBean, matching the key and form
 * that newInstance uses.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFirstFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseStage1CheckFirstFragment substitute = (SuperviseStage1CheckFirstFragment) target;
        // A missing key leaves basicBean null, and initView then skips filling.
        substitute.basicBean = (SuperviseStage1Body.BasicBean) substitute.getArguments().getSerializable("passInfo");
    }
}
