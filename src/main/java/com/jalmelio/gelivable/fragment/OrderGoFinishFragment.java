/*
 * Shows the summary of an install order together with a button that finishes it. Status, install
 * detail and appointment time come from the arguments. The customer fields are drawn by
 * showInstallItem, which both loadArguments and the EventBus refresh handler call. The button is
 * hidden once the status is FINISH. When clicked, it posts the order id to one of two view-state
 * triggers chosen by machine type. The page registers on EventBus in initView and unregisters in
 * onDestroy.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmelio.gelivable.OrderGoFinishController;
import com.jalmelio.gelivable.OrderGoFinishViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.model.InstallDetail;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import unnamed.KeyValue;

import java.util.Arrays;

public class OrderGoFinishFragment extends LazyViewPagerFragment<OrderGoFinishViewState, OrderGoFinishController> {
    private TextView statusText;
    private Button goFinishButton;
    private TextView customerNameText;
    private TextView mobileText;
    private TextView addressText;
    private TextView appointTimeText;

    /**
     * These fields are read at click time and on each redraw, so a refresh event changes what the
     * button submits.
     */
    private OrderStatus orderStatus;
    private InstallDetail installDetail;
    private String appointTime;

    private void loadArguments() {
        if (getArguments() != null) {
            orderStatus = (OrderStatus) getArguments().getSerializable("order_status_param");
            installDetail = (InstallDetail) getArguments().getSerializable("order_detail_param");
            appointTime = getArguments().getString("appoint_time");

            if (orderStatus != null) {
                statusText.setText(orderStatus.getDesc());
                // A finished order cannot be finished again from here because the button is
                // hidden. Any other status shows it.
                goFinishButton.setVisibility(orderStatus == OrderStatus.FINISH ? View.GONE : View.VISIBLE);
            }

            // This runs even when orderStatus is null, so the customer fields can appear without a
            // status.
            showInstallItem();
        }
    }

    /**
     * The fields are drawn only when installItem is present. Otherwise the previous text stays,
     * including after a refresh whose detail is null.
     */
    private void showInstallItem() {
        if (installDetail != null && installDetail.installItem != null) {
            customerNameText.setText(installDetail.installItem.yhmc);
            mobileText.setText(installDetail.installItem.yddh);
            addressText.setText(StringUtils.join(Arrays.asList(installDetail.installItem.sfen, installDetail.installItem.cshi, installDetail.installItem.xian, installDetail.installItem.xzhen, installDetail.installItem.dizi), ""));
            appointTimeText.setText(appointTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue keyValue) {
        if (keyValue == null) {
            return;
        }

        try {
            if (StringUtils.isEqual(keyValue.key, "event_refresh_order_detail_fragment")) {
                // A failed cast throws before the assignment and is caught below, so installDetail
                // keeps its old value.
                installDetail = (InstallDetail) keyValue.value;
                // A non-null tag of any value forces FINISH and hides the button. A null tag keeps
                // the current status and button state.
                if (keyValue.tag != null) {
                    orderStatus = OrderStatus.FINISH;
                    statusText.setText(orderStatus.getDesc());
                    goFinishButton.setVisibility(orderStatus == OrderStatus.FINISH ? View.GONE : View.VISIBLE);
                }
                showInstallItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Refresh events reach this page from here until onDestroy.
        EventBus.register(this);
        statusText = (TextView) findChildView(R.id.tv_order_status);
        goFinishButton = (Button) findChildView(R.id.btn_go_finish_order);
        customerNameText = (TextView) findChildView(R.id.tv_order_customer_name);
        mobileText = (TextView) findChildView(R.id.tv_order_connect_mobile);
        addressText = (TextView) findChildView(R.id.tv_install_address);
        appointTimeText = (TextView) findChildView(R.id.tv_appoint_time);
        // loadArguments runs before the click listener is attached, and both need the views found
        // above.
        loadArguments();

        goFinishButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Nothing happens unless the order has a non-empty id.
                if (installDetail != null && installDetail.installItem != null && StringUtils.isNotEmpty(installDetail.installItem.id)) {
                    // The spid code picks the trigger: SY posts to syFinishTrigger and JY posts to
                    // jyFinishTrigger. Any other result posts nothing.
                    InstallMachineType machineType = InstallMachineType.fromCode(installDetail.installItem.spid);
                    if (machineType == InstallMachineType.SY) {
                        getViewState().eventHolder.syFinishTrigger.setValue(installDetail.installItem.id);
                    } else if (machineType == InstallMachineType.JY) {
                        getViewState().eventHolder.jyFinishTrigger.setValue(installDetail.installItem.id);
                    }
                }
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_go_finish;
    }
}
