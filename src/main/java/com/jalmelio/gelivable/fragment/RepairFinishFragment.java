/*
 * Shows the status, customer name, phone, address and appointment time of a repair order passed in
 * the fragment arguments, and hides the finish button once the order is finished. initView looks
 * up the views first and then calls bindArguments, which writes into them.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.RepairFinishController;
import com.jalmelio.gelivable.RepairFinishViewState;
import com.jalmelio.gelivable.base.page.BaseContentFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.data.model.RepairItem;

import java.util.Arrays;

public class RepairFinishFragment extends BaseContentFragment<RepairFinishViewState, RepairFinishController> {

    private TextView statusText;
    private Button finishButton;

    private TextView customerNameView;
    private TextView mobileView;
    private TextView addressView;
    private TextView appointTimeView;

    private OrderStatus orderStatus;
    private RepairDetail repairDetail;
    private String appointTime;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repair_finish;
    }

    /**
     * Does nothing without arguments. Status and detail are each applied only when present, so a
     * missing one leaves its views as laid out.
     */
    private void bindArguments() {
        if (getArguments() != null) {
            orderStatus = (OrderStatus) getArguments().getSerializable("repair_order_status_param");
            repairDetail = (RepairDetail) getArguments().getSerializable("repair_order_detail_param");
            appointTime = getArguments().getString("appoint_time");

            if (orderStatus != null) {
                statusText.setText(orderStatus.getDesc());

                // Compares against the FINISH constant by identity, and any other status shows the
                // button.
                finishButton.setVisibility(OrderStatus.FINISH == orderStatus ? View.GONE : View.VISIBLE);
            }
            if (repairDetail != null && repairDetail.repairItem != null) {
                customerNameView.setText(repairDetail.repairItem.yhmc);
                mobileView.setText(repairDetail.repairItem.yddh);

                RepairItem repairItem = repairDetail.repairItem;
                // Joins the five address parts in order with no separator, so parts "A", "B", "C",
                // "D" and "E" give "ABCDE".
                addressView.setText(StringUtils.join(Arrays.asList(repairItem.sfen, repairItem.cshi, repairItem.xian, repairItem.xzhen, repairItem.dizi), ""));

                // The appointment time is shown only when the repair item exists.
                appointTimeView.setText(appointTime);
            }
        }
    }


    @Override
    public void initView(View v) {
        super.initView(v);

        statusText = (TextView) findChildView(R.id.tv_order_status);
        finishButton = (Button) findChildView(R.id.btn_go_finish_order);

        customerNameView = (TextView) findChildView(R.id.tv_order_customer_name);
        mobileView = (TextView) findChildView(R.id.tv_order_connect_mobile);
        addressView = (TextView) findChildView(R.id.tv_install_address);
        appointTimeView = (TextView) findChildView(R.id.tv_appoint_time);

        bindArguments();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

}
