/*
 * Copies routed extras into QualityPeriodCheckActivity's total count, current position, product
 * info and repair detail fields when ARouter injects it.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import com.alibaba.android.arouter.launcher.ARouter;

public class QualityPeriodCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QualityPeriodCheckActivity substitute = (QualityPeriodCheckActivity)target;
    // Both int extras fall back to the field's current value, which is 0 for a fresh activity,
    // when the key is absent.
    substitute.totalCount = substitute.getIntent().getIntExtra("param_repair_machine_total_count", substitute.totalCount);
    substitute.currentPosition = substitute.getIntent().getIntExtra("param_repair_machine_current_position", substitute.currentPosition);
    // The string field keeps its current value when there is no extras bundle or the key is
    // missing.
    substitute.productInfo = substitute.getIntent().getExtras() == null ? substitute.productInfo : substitute.getIntent().getExtras().getString("param_repair_machine_product_info", substitute.productInfo);
    // Unlike the other fields there is no fallback: a missing extra sets tblAzAssignMx to null.
    substitute.tblAzAssignMx = (TblAzAssignMx)substitute.getIntent().getSerializableExtra("param_repair_detail");
  }
}
