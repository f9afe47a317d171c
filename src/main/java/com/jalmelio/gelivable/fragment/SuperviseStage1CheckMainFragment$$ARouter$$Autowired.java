/*
 * Copies the four routing arguments that newInstance writes back into the fragment's annotated
 * fields, using the same keys. getArguments is called without a check, so arguments must be set
 * before injection.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage1CheckMainFragment substitute = (SuperviseStage1CheckMainFragment)target;
    // For the int and the booleans, the field's current value is the fallback, so a missing key
    // keeps the default. A missing detail becomes null.
    substitute.supervisoryTicketId = substitute.getArguments().getInt("supervisoryTicketId", substitute.supervisoryTicketId);
    substitute.detail = (SuperviseStage1Detail)substitute.getArguments().getSerializable("detailInfo");
    substitute.isMainAccount = substitute.getArguments().getBoolean("isMainAccount", substitute.isMainAccount);
    substitute.isDetail = substitute.getArguments().getBoolean("isDetail", substitute.isDetail);
  }
}
