/*
 * Binds one install work order row in a list. It sets the title, a state badge looked up by the
 * order's dqjd, the order code, customer, address, a block of labelled fields, feedback and
 * remark. The layout and bindItem hook come from BaseWorkOrderTypeFragment, which also supplies
 * appendField, appendFieldWithBreak and the shared itemClickListener. The whole row uses that
 * shared listener and carries the customer name and mobile in its tag. The detail button opens the
 * detail page for this row's pgguid.
 */
package com.jalmelio.gelivable.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Arrays;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;

import unnamed.DebouncedClickListener;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.WorkOrderItemBinding;

/**
 * 安装工单 item
 */
public class WorkOrderMainInstallItem extends BaseWorkOrderTypeFragment<WorkOrderMainInstallInfo.Item,
        InstallWorkOrderMainViewState, InstallWorkOrderMainController> {

    /**
     * This is overwritten on every bindItem call, so after binding it refers to the most recently
     * bound row only.
     */
    private WorkOrderItemBinding binding3;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_common_work_order_main;
    }

    @Override
    protected void bindItem(@NonNull final BaseViewHolder helper, @NonNull final WorkOrderMainInstallInfo.Item item) {
        binding3 = WorkOrderItemBinding.bind(helper.itemView);
        TextViewUtils.setText(binding3.titleText, item.spmc);

        // The state lookup is keyed by the string form of dqjd. When no state matches, updateState
        // is not called and the state view is hidden.
        AssignStateInfo.Install state = getViewState().dataHolder
                .findStateById(String.valueOf(item.dqjd));
        if (state != null) {
            binding3.stateView.setVisibility(View.VISIBLE);
            // The state id is turned into a string by appending "". The badge colour is fixed at
            // red.
            binding3.stateView.updateState(state.jdsm, state.id + "", Color.RED);
        } else {
            // INVISIBLE keeps the badge's space in the row, so rows without a state keep the same
            // layout.
            binding3.stateView.setVisibility(View.INVISIBLE);
        }
        TextViewUtils.setLabeledText(binding3.codeText, "编号：", item.pgid);
        // A null name or mobile is concatenated as the text "null".
        TextViewUtils.setText(binding3.customerText, item.yhmc + " " + item.yddh);
        // The five address parts are joined with no separator. A null part is printed as an empty
        // string.
        binding3.addressText.setText(StringUtils.join(Arrays.asList(item.sfen, item.cshi, item.xian, item.xzhen, item.dizi), ""));
        StringBuilder str = new StringBuilder();
        // Each labelled value is appended to one builder, so the detail view shows them as a
        // single block in this order.
        appendField(str, "销售单号", item.xsdh);
        appendField(str, "处理网点", item.azwdno);
        appendField(str, "派工时间", item.createdDate);
        appendField(str, "销售类型", item.xslx);
        appendField(str, "    创建人", item.cjren);
        // The last field goes through appendFieldWithBreak with false, unlike the five before it.
        appendFieldWithBreak(str, "当前网点", item.extendfiled3, false);
        binding3.detailText.setText(str);

        TextViewUtils.setLabeledText(binding3.feedbackText, "反馈内容：", item.fkmxLastestMessage);
        TextViewUtils.setLabeledText(binding3.remarkText, "        备注：", item.beiz);

        // The tag carries the customer name and mobile so that the shared itemClickListener can
        // read them from the clicked view.
        binding3.itemContainer.setTag(new Pair2(item.yhmc, item.yddh));
        binding3.itemContainer.setOnClickListener(itemClickListener);
        // The listener captures this row's item, so each button opens the detail for its own
        // pgguid even though binding3 is shared.
        binding3.detailButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance()
                        .build("/page/az/main/detail")
                        .withString("pgguid", item.pgguid)
                        .navigation();
            }
        });
    }
}
