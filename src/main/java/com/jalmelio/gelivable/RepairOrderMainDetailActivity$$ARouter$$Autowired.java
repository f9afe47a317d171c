/*
 * Injects routing arguments into RepairOrderMainDetailActivity. It looks up ARouter's
 * SerializationService, then reads the "id" string extra from the activity's intent into its id
 * field, keeping the field's current value when the intent has no extras or no such key.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RepairOrderMainDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairOrderMainDetailActivity substitute = (RepairOrderMainDetailActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}
