/*
 * Shows a read-only install order detail page. The order status, install detail and appointment
 * time come from the fragment arguments and are copied into text views. initView finds the views,
 * registers the page on EventBus and then calls loadArguments, so loadArguments always sees bound
 * views. A refresh event with key "event_refresh_order_detail_fragment" replaces the stored detail
 * and, when it carries a tag, marks the status finished. The registration made in initView is
 * removed in onDestroy.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.TextView;

import com.jalmelio.gelivable.OrderDetailController;
import com.jalmelio.gelivable.OrderDetailViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.KeyValue;

import java.util.Arrays;

public class OrderDetailFragment extends LazyViewPagerFragment<OrderDetailViewState, OrderDetailController> {
    private TextView statusText;
    private TextView customerNameText;
    private TextView mobileText;
    private TextView addressText;
    private TextView appointTimeText;
    private TextView infoIdText;
    private TextView saleTypeText;
    private TextView createTimeText;
    private TextView buyTimeText;
    private TextView productModelText;
    private TextView productVersionText;
    private TextView remarkText;

    /**
     * These three fields start from the arguments. orderStatus and installDetail can later be
     * replaced by refresh events.
     */
    private OrderStatus orderStatus;
    private InstallDetail installDetail;
    private String appointTime;

    /**
     * This must run after the views are looked up because it writes into them, which is why
     * initView calls it last.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            orderStatus = (OrderStatus) getArguments().getSerializable("order_status_param");
            installDetail = (InstallDetail) getArguments().getSerializable("order_detail_param");
            appointTime = getArguments().getString("appoint_time");

            // The status text is set on its own and does not depend on the detail block below
            // being filled.
            if (orderStatus != null) {
                statusText.setText(orderStatus.getDesc());
            }

            // The detail block is filled only when installItem exists and the assignment list is
            // non-empty. If either check fails, every detail view keeps its layout text even
            // though the status may be set.
            if (installDetail != null && installDetail.installItem != null
                    && !CollectionUtil.isEmpty(installDetail.tblAzAssignMxList)) {
                customerNameText.setText(installDetail.installItem.yhmc);
                mobileText.setText(installDetail.installItem.yddh);
                // The five address parts are joined with an empty separator, so they run together
                // into one string.
                addressText.setText(StringUtils.join(Arrays.asList(installDetail.installItem.sfen, installDetail.installItem.cshi, installDetail.installItem.xian, installDetail.installItem.xzhen, installDetail.installItem.dizi), ""));
                appointTimeText.setText(appointTime);
                infoIdText.setText(installDetail.installItem.pgid);
                saleTypeText.setText(installDetail.installItem.xslx);
                // Create and purchase times are parsed and then formatted by DateUtils.format before
                // display.
                createTimeText.setText(DateUtils.format(
                        DateUtils.parse(installDetail.installItem.cjdt)));
                buyTimeText.setText(DateUtils.format(
                        DateUtils.parse(installDetail.installItem.gmsj)));
                productModelText.setText(installDetail.installItem.spmc);
                remarkText.setText(installDetail.installItem.beiz);

                // This writes one line per assignment: name, three spaces, then the quantity
                // followed by "套". Lines are joined by newlines with none after the last one. For
                // example, ("A", 2) and ("B", 1) give "A   2套\nB   1套".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < installDetail.tblAzAssignMxList.size(); i++) {
                    TblAzAssignMx mx = installDetail.tblAzAssignMxList.get(i);
                    builder.append(mx.jxmc).append("   ").append(mx.shul).append("套");
                    if (i != installDetail.tblAzAssignMxList.size() - 1) {
                        builder.append("\n");
                    }
                }
                productVersionText.setText(builder.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the registration made in initView, so events stop reaching the page after
        // it is destroyed.
        EventBus.unregister(this);
    }

    /**
     * Delivery on the main thread is what lets the handler touch statusText directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue keyValue) {
        if (keyValue == null) {
            return;
        }

        try {
            // Only the refresh key is handled. KeyValue events with any other key are ignored.
            if (StringUtils.isEqual(keyValue.key, "event_refresh_order_detail_fragment")) {
                // If the value is not an InstallDetail, the cast throws before the assignment. The
                // catch below then prints the error and leaves the state unchanged.
                installDetail = (InstallDetail) keyValue.value;
                // Any non-null tag, whatever its value, marks the order finished. A null tag only
                // swaps the stored detail.
                if (keyValue.tag != null) {
                    orderStatus = OrderStatus.FINISH;
                    statusText.setText(orderStatus.getDesc());
                }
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
        customerNameText = (TextView) findChildView(R.id.tv_order_customer_name);
        mobileText = (TextView) findChildView(R.id.tv_order_connect_mobile);
        addressText = (TextView) findChildView(R.id.tv_install_address);
        appointTimeText = (TextView) findChildView(R.id.tv_appoint_time);
        infoIdText = (TextView) findChildView(R.id.tv_order_info_id);
        saleTypeText = (TextView) findChildView(R.id.tv_sale_type);
        createTimeText = (TextView) findChildView(R.id.tv_create_time);
        buyTimeText = (TextView) findChildView(R.id.tv_buy_time);
        productModelText = (TextView) findChildView(R.id.tv_product_model);
        productVersionText = (TextView) findChildView(R.id.tv_product_version);
        remarkText = (TextView) findChildView(R.id.tv_remark);
        loadArguments();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_detail;
    }
}
