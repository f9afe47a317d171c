/*
 * Copies routed intent extras into the public fields of the issue activity, one extra key per
 * field. String fields read the extras bundle only when it exists and otherwise keep their current
 * value. Int fields fall back to their current value, so they stay 0 unless it was set earlier.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the routed intent extras into the activity fields. ARouter.inject calls it at the start of
 * initContentView.
 */
public class QualityPeriodInsideIssueActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        QualityPeriodInsideIssueActivity substitute = (QualityPeriodInsideIssueActivity)target;
        // getString would be called on a null bundle, so when there are no extras at all the field
        // keeps its prior value.
        substitute.machineCode = substitute.getIntent().getExtras() == null ? substitute.machineCode : substitute.getIntent().getExtras().getString("param_repair_data_collect_machine_code", substitute.machineCode);
        // A missing key sets the field to null, replacing any earlier value; an extra of another
        // type fails the cast with a ClassCastException.
        substitute.repairOrderType = (RepairOrderType)substitute.getIntent().getSerializableExtra("param_repair_order_type");
        substitute.totalCount = substitute.getIntent().getIntExtra("param_repair_machine_total_count", substitute.totalCount);
        substitute.currentPosition = substitute.getIntent().getIntExtra("param_repair_machine_current_position", substitute.currentPosition);
        substitute.productInfo = substitute.getIntent().getExtras() == null ? substitute.productInfo : substitute.getIntent().getExtras().getString("param_repair_machine_product_info", substitute.productInfo);
        substitute.tblAzAssignMx = (TblAzAssignMx)substitute.getIntent().getSerializableExtra("param_repair_detail");
        substitute.dataAcquired = (RepairDataAcquired)substitute.getIntent().getSerializableExtra("param_repair_item_data_acquired");
    }
}
