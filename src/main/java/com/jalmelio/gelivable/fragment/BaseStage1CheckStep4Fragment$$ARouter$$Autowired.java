/*
 * Copies this fragment's arguments into its fields: the "passInfo" serializable becomes detail and
 * the "isEditable" boolean becomes isEditable. It expects an arguments bundle to be set, as
 * newInstance does.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep4Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseStage1CheckStep4Fragment substitute = (BaseStage1CheckStep4Fragment)target;
    substitute.detail = (SuperviseStage1Detail)substitute.getArguments().getSerializable("passInfo");
    // The field's current value is the default, so a missing key leaves isEditable unchanged.
    substitute.isEditable = substitute.getArguments().getBoolean("isEditable", substitute.isEditable);
  }
}
