/*
 * Works the same way as the injection for the detail variant. The passInfo argument becomes the
 * detail field, or null when the key is absent, and the fragment's arguments must not be null.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckSecondFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage1CheckSecondFragment substitute = (SuperviseStage1CheckSecondFragment)target;
    substitute.detail = (SuperviseStage1Detail)substitute.getArguments().getSerializable("passInfo");
  }
}
