/*
 * Copies launch extras from the activity's Intent into its public fields, using the same key names
 * as the fields' @Autowired annotations. ARouter runs this when the activity calls
 * ARouter.getInstance().inject(this) at the start of initContentView, so every field is read only
 * after that call.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class QualityPeriodInsideInstallIssueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QualityPeriodInsideInstallIssueActivity substitute = (QualityPeriodInsideInstallIssueActivity)target;
    // String extras keep the field's current value when the Intent carries no extras bundle or
    // lacks the key, so a missing key leaves a null field null.
    substitute.machineCode = substitute.getIntent().getExtras() == null ? substitute.machineCode : substitute.getIntent().getExtras().getString("param_repair_data_collect_machine_code", substitute.machineCode);
    // Serializable extras have no fallback: a missing key sets the field to null, which
    // initContentView checks for the repair detail before building the page.
    substitute.repairOrderType = (com.jalmelio.gelivable.constant.RepairOrderType)substitute.getIntent().getSerializableExtra("param_repair_order_type");
    // Int extras fall back to the field's current value, 0 for an untouched int field, when the
    // key is absent.
    substitute.totalCount = substitute.getIntent().getIntExtra("param_repair_machine_total_count", substitute.totalCount);
    substitute.currentPosition = substitute.getIntent().getIntExtra("param_repair_machine_current_position", substitute.currentPosition);
    substitute.productInfo = substitute.getIntent().getExtras() == null ? substitute.productInfo : substitute.getIntent().getExtras().getString("param_repair_machine_product_info", substitute.productInfo);
    substitute.tblAzAssignMx = (com.jalmelio.gelivable.data.model.TblAzAssignMx)substitute.getIntent().getSerializableExtra("param_repair_detail");
    substitute.warrantyInfo = (com.jalmelio.gelivable.data.model.WarrantyInfo)substitute.getIntent().getSerializableExtra("param_repair_warranty_info");
    substitute.extendInfo = (com.jalmelio.gelivable.data.model.RepairExtendInfo)substitute.getIntent().getSerializableExtra("param_repair_inside_install_extend");
  }
}
