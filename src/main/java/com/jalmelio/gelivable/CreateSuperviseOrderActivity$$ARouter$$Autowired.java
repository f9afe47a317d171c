/*
 * Fills CreateSuperviseOrderActivity's supervisoryTicketId from its launch Intent when ARouter
 * injection is run on that activity.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateSuperviseOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateSuperviseOrderActivity substitute = (CreateSuperviseOrderActivity)target;
    // The field's current value is the fallback, so a missing supervisoryTicketId extra leaves it
    // unchanged, which is 0 for a fresh activity.
    substitute.supervisoryTicketId = substitute.getIntent().getIntExtra("supervisoryTicketId", substitute.supervisoryTicketId);
  }
}
