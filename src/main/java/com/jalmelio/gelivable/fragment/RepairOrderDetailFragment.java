/*
 * Shows a read-only repair order detail page from fragment arguments. initView looks up the text
 * views and then calls bindArguments, which reads the order status, a RepairDetail and the
 * appointment time from the arguments bundle and writes them into those views. Nothing is loaded
 * afterwards, and onPageShow only calls through to the base class.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.TextView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.RepairOderDetailController;
import com.jalmelio.gelivable.RepairOderDetailViewState;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import java.util.Arrays;

// 主工单 - 维修详情
public class RepairOrderDetailFragment extends LazyViewPagerFragment<RepairOderDetailViewState, RepairOderDetailController> {
    private TextView statusText;
    private TextView customerNameText;  // 客户名字
    private TextView connectMobileText; // 联系电话
    private TextView installAddressText;// 安装地址
    private TextView appointTimeText;   // 预约时间

    private TextView orderInfoIdText;   // 工单信息ID
    private TextView userTypeText;      // 用户类型
    private TextView createTimeText;    // 创建时间
    private TextView productModelText;  // 产品型号
    private TextView repairsText;       // 维修套数

    private TextView issueText;    // 故障信息
    private TextView remarkText;   // 备注

    /**
     * Comes from the "appoint_time" argument, but it is shown only when repairItem is present.
     */
    private String appointTime; // 预约时间

    private OrderStatus orderStatus;
    private RepairDetail repairDetail;

    private void bindArguments() {
        // Without arguments every view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            orderStatus = (OrderStatus) getArguments().getSerializable("repair_order_status_param");   // 主工单状态
            repairDetail = (RepairDetail) getArguments().getSerializable("repair_order_detail_param");  // 维修工单详情
            appointTime = getArguments().getString("appoint_time");  // 预约时间

            if (orderStatus != null) {
                // The status is shown even when the detail is missing.
                statusText.setText(orderStatus.getDesc());
            }

            if (repairDetail != null) {
                // The customer, address, appointment, order and remark fields all depend on
                // repairItem. When it is null they all stay unset.
                if (repairDetail.repairItem != null) {
                    customerNameText.setText(repairDetail.repairItem.yhmc);     // 客户名字
                    connectMobileText.setText(repairDetail.repairItem.yddh);    // 联系电话
                    // The five parts are joined with no separator, and a null part is printed as an
                    // empty string.
                    installAddressText.setText(StringUtils.join(Arrays.asList(repairDetail.repairItem.sfen, repairDetail.repairItem.cshi, repairDetail.repairItem.xian, repairDetail.repairItem.xzhen, repairDetail.repairItem.dizi), "")); // 安装地址
                    appointTimeText.setText(appointTime);                                           // 预约时间

                    // String.valueOf turns id into text whatever its type.
                    orderInfoIdText.setText(String.valueOf(repairDetail.repairItem.id));    // 工单信息ID
                    userTypeText.setText(repairDetail.repairItem.yhsx);                     // 用户类型
                    // cjdt is parsed first so the shown value uses DateUtils.format's layout, not
                    // the raw string.
                    createTimeText.setText(DateUtils.format(DateUtils.parse(repairDetail.repairItem.cjdt)));    // 创建时间 格式化时间
                    productModelText.setText(repairDetail.repairItem.spmc); // 产品型号
                    remarkText.setText(repairDetail.repairItem.beiz);       // 备注

                    // A null or empty assignment list returns early, so repairsText and issueText
                    // stay unset while the fields above are already filled.
                    if (CollectionUtil.isEmpty(repairDetail.tblAssignMxList)) {
                        return;
                    }

                    // 维修套数 = 服务项目（repairItem.xxlb）+ 维修数量（tblAssignMxList.size()）和单位
                    repairsText.setText(String.format("%s%s套", repairDetail.repairItem.xxlb, repairDetail.tblAssignMxList.size()));
                    // Each line is xlmc plus " gzxx" when gzxx is not empty, and lines are
                    // separated by "\n" with no trailing newline. For example, ("A","x") and
                    // ("B","") give "A x\nB". The count above is built the same way, so xxlb "维修"
                    // with two entries gives "维修2套".
                    StringBuilder issueBuilder = new StringBuilder();
                    for (int i = 0; i < repairDetail.tblAssignMxList.size(); i++) {
                        TblAzAssignMx item = repairDetail.tblAssignMxList.get(i);
                        issueBuilder.append(item.xlmc);

                        if (StringUtils.isNotEmpty(item.gzxx)) {
                            issueBuilder.append(" ");
                            issueBuilder.append(item.gzxx);
                        }

                        if (i != repairDetail.tblAssignMxList.size() - 1) {
                            issueBuilder.append("\n");
                        }
                    }

                    issueText.setText(issueBuilder.toString());
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repair_order_detail;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        statusText = findChildView(R.id.tv_order_status);
        customerNameText = findChildView(R.id.tv_order_customer_name);
        connectMobileText = findChildView(R.id.tv_order_connect_mobile);
        installAddressText = findChildView(R.id.tv_install_address);
        appointTimeText = findChildView(R.id.tv_appoint_time);

        orderInfoIdText = findChildView(R.id.tv_order_info_id);
        userTypeText = findChildView(R.id.tv_user_type);
        createTimeText = findChildView(R.id.tv_create_time);
        productModelText = findChildView(R.id.tv_product_model);
        repairsText = findChildView(R.id.tv_repairs);

        issueText = findChildView(R.id.tv_issue);
        remarkText = findChildView(R.id.tv_remark);

        // Must come after the lookups, because bindArguments writes into these fields. It runs
        // again every time initView runs.
        bindArguments();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

}
