/*
 * Supplies the row layout and row binding for the supervise work-order list, on top of
 * BaseWorkOrderTypeFragment. bindItem fills derived display names into each item, writes the
 * header, badge, customer, address and a multi-line detail block, and hides the call button. The
 * detail button opens the supervise detail page and passes the whole item along.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.WorkOrderItemBinding;

/**
 * 督办工单列表
 */
public class SuperviseOrderFragment extends BaseWorkOrderTypeFragment<SuperviseOrderResult.SuperviseOrderItemInfo, SuperviseWorkOrderMainViewState, SuperviseWorkOrderMainController> {

    /**
     * This holds only the binding of the row converted most recently. Each bindItem call overwrites
     * it.
     */
    private WorkOrderItemBinding itemBinding;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_common_work_order_main;
    }

    @Override
    protected void bindItem(@NonNull BaseViewHolder holder, @NonNull SuperviseOrderResult.SuperviseOrderItemInfo item) {
        itemBinding = WorkOrderItemBinding.bind(holder.itemView);
        // Only stage 1 maps to "一阶段". Any other value, such as 2 or 0, maps to "二阶段".
        item.stageName =item.stage==1?"一阶段":"二阶段";
        // Both derived names are written back into the item. Because the whole item is passed to
        // the detail page, they travel with it.
        item.statusName = getViewState().dataHolder.findStateName(item.status);
        TextViewUtils.setText(itemBinding.headerText, item.stageName);
        TextViewUtils.setText(itemBinding.badgeView, item.statusName);
        TextViewUtils.setLabeledText(itemBinding.numberText, "编号：", item.pgid);
        TextViewUtils.setText(itemBinding.customerText, item.customerName + " " + item.mobile);
        itemBinding.addressText.setText(item.address);
        StringBuilder stringBuilder = new StringBuilder();
        appendField(stringBuilder, "销售单号", item.xsdh);
        appendField(stringBuilder, "处理网点", item.currentWebsiteName);
        appendField(stringBuilder, "派工时间", item.assignTime);
        appendField(stringBuilder, "销售类型", item.xslx);
        appendField(stringBuilder, "    创建人", item.creator);
        // This is the last line of the block, so it is added with no break after it. Its value is
        // the website number and name joined by a space.
        appendFieldWithBreak(stringBuilder, "安装网点", item.jspgwdno+" "+item.jspgwdmc,false);
        itemBinding.detailText.setText(stringBuilder);
        // Null remarks are shown as an empty value after the label.
        TextViewUtils.setLabeledText(itemBinding.remarkText, "        备注：", StringUtils.nullToEmpty(item.beiz));
        // Supervise rows offer no call action.
        itemBinding.callButton.setVisibility(View.GONE);
        itemBinding.detailButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The item is passed as a Serializable under "passInfo".
                ARouter.getInstance().build("/page/supervise/main/detail").withSerializable("passInfo", item).navigation();
            }
        });
    }
}
