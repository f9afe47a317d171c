/*
 * Copies the activity's launch extras into its fields during ARouter injection: string extras are
 * read from the extras bundle, and int extras use getIntExtra, both defaulting to the field's
 * current value, while serializable extras are cast and assigned straight from the Intent.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.WarrantyInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class QualityPeriodOutsideIssueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QualityPeriodOutsideIssueActivity substitute = (QualityPeriodOutsideIssueActivity)target;
    // When the Intent has no extras bundle the field keeps its value; otherwise a missing key
    // falls back to that same value.
    substitute.machineCode = substitute.getIntent().getExtras() == null ? substitute.machineCode : substitute.getIntent().getExtras().getString("param_repair_data_collect_machine_code", substitute.machineCode);
    // Serializable extras have no default: an absent key sets the field to null, and a value of
    // another type throws ClassCastException.
    substitute.repairOrderType = (RepairOrderType)substitute.getIntent().getSerializableExtra("param_repair_order_type");
    // A missing int extra keeps the current field value, 0 if nothing set it earlier.
    substitute.totalCount = substitute.getIntent().getIntExtra("param_repair_machine_total_count", substitute.totalCount);
    substitute.currentPosition = substitute.getIntent().getIntExtra("param_repair_machine_current_position", substitute.currentPosition);
    substitute.productInfo = substitute.getIntent().getExtras() == null ? substitute.productInfo : substitute.getIntent().getExtras().getString("param_repair_machine_product_info", substitute.productInfo);
    substitute.tblAzAssignMx = (TblAzAssignMx)substitute.getIntent().getSerializableExtra("param_repair_detail");
    substitute.warrantyInfo = (WarrantyInfo)substitute.getIntent().getSerializableExtra("param_repair_warranty_info");
    substitute.extendInfo = (RepairExtendInfo)substitute.getIntent().getSerializableExtra("param_repair_inside_install_extend");
  }
}
