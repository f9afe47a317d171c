/*
 * Called through ARouter.inject to copy the intent's string extra "accessory_detail_param" into
 * the activity's sku field.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccessoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccessoryDetailActivity substitute = (AccessoryDetailActivity) target;
    // Both fallbacks reuse sku itself, so a missing extras bundle or a missing key leaves the
    // field unchanged.
    substitute.sku = substitute.getIntent().getExtras() == null ? substitute.sku : substitute.getIntent().getExtras().getString("accessory_detail_param", substitute.sku);

  }
}
