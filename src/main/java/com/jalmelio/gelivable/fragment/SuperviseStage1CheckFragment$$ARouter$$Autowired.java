/*
 * Sets passInfo on a SuperviseStage1CheckFragment from its arguments Bundle, read as a Parcelable
 * under the "passInfo" key that newInstance writes. This happens when that fragment calls
 * ARouter.getInstance().inject(this) in initView.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseStage1CheckFragment substitute = (SuperviseStage1CheckFragment) target;
        // A missing key leaves passInfo null.
        substitute.passInfo = (SuperviseCheckPassInfo) substitute.getArguments().getParcelable("passInfo");
    }
}
