/*
 * Fills the activity's passInfo field from the launching intent's serializable extra named
 * "passInfo", matching its @Autowired name, when the activity calls ARouter's inject.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseOrderMainDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseOrderMainDetailActivity substitute = (SuperviseOrderMainDetailActivity)target;
    // A missing extra yields null, which the cast keeps, leaving passInfo null.
    substitute.passInfo = (SuperviseOrderResult.SuperviseOrderItemInfo)substitute.getIntent().getSerializableExtra("passInfo");
  }
}
