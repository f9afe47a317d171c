/*
 * Restores the detail passed under the passInfo key into the fragment's field, leaving it null
 * when the key is missing. getArguments is used unchecked, so the fragment must have been given
 * arguments, as newInstance does.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckSecondDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage1CheckSecondDetailFragment substitute = (SuperviseStage1CheckSecondDetailFragment)target;
    substitute.detail = (SuperviseStage1Detail)substitute.getArguments().getSerializable("passInfo");
  }
}
