/*
 * Copies launch extras into a SuperviseOrderDetailActivity passed as target. The stage field comes
 * from the page_supervise_detail_stage int extra and keeps its current value if that extra is
 * absent. The passInfo field comes from the page_supervise_detail_id Parcelable extra and is null
 * when that extra is absent.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if the target is any other class.
    SuperviseOrderDetailActivity substitute = (SuperviseOrderDetailActivity)target;
    substitute.stage = substitute.getIntent().getIntExtra("page_supervise_detail_stage", substitute.stage);
    substitute.passInfo = (SuperviseCheckPassInfo) substitute.getIntent().getParcelableExtra("page_supervise_detail_id");
  }
}
