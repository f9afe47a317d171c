/*
 * The cast makes inject valid only for a BaseStage1CheckStep2Fragment whose arguments Bundle is
 * set, as its newInstance does.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the fragment arguments "passInfo" and "isEditable" into its fields. ARouter inject calls
 * this from initView.
 */
public class BaseStage1CheckStep2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject call, though neither field read here needs it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseStage1CheckStep2Fragment substitute = (BaseStage1CheckStep2Fragment)target;
    substitute.workerBean = (com.jalmelio.gelivable.data.model.SuperviseStage1Body.WorkerBean)substitute.getArguments().getSerializable("passInfo");
    // The field's current value is the default, so a missing key leaves isEditable unchanged.
    substitute.isEditable = substitute.getArguments().getBoolean("isEditable", substitute.isEditable);
  }
}
