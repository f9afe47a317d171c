/*
 * Injects SuperviseStage2CheckDetailMainFragment.supervisoryTicketId from the arguments'
 * "supervisoryTicketId" int. The field's current value is used as the fallback, so a missing key
 * leaves it at 0. It also fetches ARouter's SerializationService.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckDetailMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage2CheckDetailMainFragment substitute = (SuperviseStage2CheckDetailMainFragment)target;
    substitute.supervisoryTicketId = substitute.getArguments().getInt("supervisoryTicketId", substitute.supervisoryTicketId);
  }
}
