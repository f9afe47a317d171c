/*
 * Injects SuperviseStage2CheckFragment's ticket id and pgguid from its arguments. Each read falls
 * back to the field's current value, so a missing key leaves 0 or null. It also fetches ARouter's
 * SerializationService.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage2CheckFragment substitute = (SuperviseStage2CheckFragment)target;
    substitute.supervisoryTicketId = substitute.getArguments().getInt("supervisoryTicketId", substitute.supervisoryTicketId);
    substitute.pgguid = substitute.getArguments().getString("pgguid", substitute.pgguid);
  }
}
