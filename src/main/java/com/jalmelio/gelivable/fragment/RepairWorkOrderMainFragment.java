/*
 * The repair work-order list: it fills each row from a WorkOrderMainRepairInfo.Item, with a call
 * button that uses the shared phone listener and a detail button that opens the repair detail page
 * for that order's pgid.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;

import unnamed.DebouncedClickListener;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.WorkOrderItemBinding;

import java.util.Arrays;

public class RepairWorkOrderMainFragment extends BaseWorkOrderTypeFragment<WorkOrderMainRepairInfo.Item, RepairWorkOrderMainViewState, RepairWorkOrderMainController> {

    private WorkOrderItemBinding binding2;

    @Override
    protected void bindItem(@NonNull BaseViewHolder holder, @NonNull WorkOrderMainRepairInfo.Item item) {
        // binding2 is overwritten on every bind and keeps only the row bound last; the click
        // handlers capture item, not this field.
        binding2 = WorkOrderItemBinding.bind(holder.itemView);
        TextViewUtils.setText(binding2.productText, item.spmc);
        TextViewUtils.setText(binding2.statusText, item.stat);
        TextViewUtils.setLabeledText(binding2.numberText, "编号：", item.pgid);
        // Java string concatenation prints a null yhmc or yddh as the text "null".
        TextViewUtils.setText(binding2.contactText, item.yhmc + " " + item.yddh);
        // The address parts are joined with no separator, and a null part is printed as an empty
        // string.
        binding2.addressText.setText(StringUtils.join(Arrays.asList(item.sfen, item.cshi, item.xian, item.xzhen, item.dizi), ""));
        // Each field is added only when its value is non-empty, so missing fields leave no blank
        // lines.
        StringBuilder sb = new StringBuilder();
        appendField(sb, "销售单号", item.xsdh);
        appendField(sb, "处理网点", item.xjwdno);
        appendField(sb, "派工时间", item.cjdt);
        appendField(sb, "需求类别", item.xxlb);
        // The last field is appended without a trailing newline, so the text has no empty last
        // line.
        appendFieldWithBreak(sb, "    创建人", item.cjren, false);
        binding2.detailText.setText(sb);
        TextViewUtils.setLabeledText(binding2.remarkText, "        备注：", item.beiz);
        // The tag carries the two values that itemClickListener passes to AppUtils.callPhone.
        binding2.callView.setTag(new Pair2<String, String>(item.yhmc, item.yddh));
        binding2.callView.setOnClickListener(itemClickListener);
        binding2.detailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Opens the repair detail route with this row's pgid as the "id" extra.
                ARouter.getInstance()
                        .build("/page/repair/main/detail")
                        .withString("id", item.pgid)
                        .navigation();
            }
        });
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_common_work_order_main;
    }
}
