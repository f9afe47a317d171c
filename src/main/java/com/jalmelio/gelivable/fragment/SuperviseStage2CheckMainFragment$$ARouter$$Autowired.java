/*
 * Injects SuperviseStage2CheckMainFragment.supervisoryTicketId from the arguments'
 * "supervisoryTicketId" int, keeping the field's current value (0 by default) if the key is
 * absent. It also fetches ARouter's SerializationService.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage2CheckMainFragment substitute = (SuperviseStage2CheckMainFragment)target;
    substitute.supervisoryTicketId = substitute.getArguments().getInt("supervisoryTicketId", substitute.supervisoryTicketId);
  }
}
