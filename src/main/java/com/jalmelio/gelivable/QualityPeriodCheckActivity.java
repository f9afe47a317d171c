/*
 * Machine-code lookup screen: the user types a code and taps query, or scans one, and the code is
 * pushed into the view state's barcode event. Results come back through two observers. A warranty
 * result fills the detail rows and shows either the in-warranty actions or the out-of-warranty
 * button, and a failure flag shows the not-found panel. Any edit to the code field hides all
 * result panels and brings back the query button. Every issue route forwards the routed count,
 * position, product info and repair detail unchanged, and an EventBus event with the finish key
 * closes the page.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.WarrantyInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/quality/period/check")
public class QualityPeriodCheckActivity
        extends BizViewExtraActivity<QualityPeriodCheckViewState, QualityPeriodCheckController> {
    /**
     * Null when the launcher did not pass it; forwarded to every issue page as it is.
     */
    @Autowired(name = "param_repair_detail")
    public TblAzAssignMx tblAzAssignMx;

    @Autowired(name = "param_repair_machine_total_count")
    public int totalCount;

    @Autowired(name = "param_repair_machine_current_position")
    public int currentPosition;

    @Autowired(name = "param_repair_machine_product_info")
    public String productInfo;

    /**
     * Last string returned by the scanner; only read inside onActivityResult.
     */
    private String scanResult;

    /**
     * Most recent non-null lookup result; a null result, a load failure or a code edit leaves it
     * unchanged.
     */
    public WarrantyInfo warranty;

    private EditText machineCodeEdit;
    private TextView scanAgainButton;

    private TextView statusText;
    private TextView goodNameText;
    private TextView buyTimeText;
    private TextView installTimeText;
    private TextView deadlineText;
    private TextView installDeptNoText;
    private TextView installDeptNameText;
    private TextView installLocationText;
    private TextView extensionInfoText;
    private LinearLayout issueLayout;
    private LinearLayout installIssueLayout;
    /**
     * Holds the in-warranty issue rows; shown only for a result with underWarranty set.
     */
    private LinearLayout insidePeriodLayout;
    /**
     * Shown only for a result without warranty; hidden again on any code edit.
     */
    private Button outsideCollectButton;
    /**
     * The not-found panel, shown for a null result or a load failure.
     */
    private LinearLayout nonWarrantyLayout;
    /**
     * Echoes the code being looked up; set by query, by a successful scan and on failure.
     */
    private TextView scanResultText;
    private LinearLayout extensionInfoLayout;
    private LinearLayout scanResultLayout;
    /**
     * Visible only between an edit of the code and the next result or failure.
     */
    private Button queryButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quality_period_check;
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        // Injection must happen before any click handler reads the routed fields; the bus
        // registration here is paired with unregister in onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.register(this);

        getViewExtras().getTitleBar().setTitle(getString(R.string.data_collect));

        machineCodeEdit = findViewById(R.id.et_machine_code);
        scanAgainButton = findViewById(R.id.tv_scan_again);
        scanAgainButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Request code 2222 is the one onActivityResult checks to read the scanned code.
                ARouter.getInstance().build("/page/scan/qr/code").navigation(QualityPeriodCheckActivity.this, 2222);
            }
        });
        statusText = findViewById(R.id.tv_status);
        goodNameText = findViewById(R.id.tv_good_name);
        buyTimeText = findViewById(R.id.tv_buy_time);
        installTimeText = findViewById(R.id.tv_install_time);
        deadlineText = findViewById(R.id.tv_quality_period_deadline);
        installDeptNoText = findViewById(R.id.tv_install_department_no);
        installDeptNameText = findViewById(R.id.tv_install_department_name);
        installLocationText = findViewById(R.id.tv_install_location);
        extensionInfoText = findViewById(R.id.tv_quality_extension_info);

        issueLayout = findViewById(R.id.ll_quality_issue);
        issueLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Forwards the text currently in the code field at the moment of the tap.
                ARouter.getInstance().build("/page/quality/period/inside/issue")
                        .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                        .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE)
                        .withInt("param_repair_machine_total_count", totalCount)
                        .withInt("param_repair_machine_current_position", currentPosition)
                        .withString("param_repair_machine_product_info", productInfo)
                        .withSerializable("param_repair_detail", tblAzAssignMx)
                        .navigation();
            }
        });

        installIssueLayout = findViewById(R.id.ll_install_issue);
        installIssueLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // This route also carries the warranty result, so a tap does nothing until a
                // lookup has returned data.
                if (warranty != null) {
                    ARouter.getInstance().build("/page/quality/period/inside/install/issue")
                            .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                            .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_INSIDE_INSTALL_ISSUE)
                            .withInt("param_repair_machine_total_count", totalCount)
                            .withInt("param_repair_machine_current_position", currentPosition)
                            .withString("param_repair_machine_product_info", productInfo)
                            .withSerializable("param_repair_detail", tblAzAssignMx)
                            .withSerializable("param_repair_warranty_info", warranty)
                            .navigation();
                }
            }
        });

        insidePeriodLayout = findViewById(R.id.ll_quality_period_inside);
        outsideCollectButton = findViewById(R.id.btn_quality_outside_collect);
        outsideCollectButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Same guard as the install route: a tap before any successful lookup is ignored.
                if (warranty != null) {
                    ARouter.getInstance().build("/page/quality/period/outside/issue")
                            .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                            .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE)
                            .withInt("param_repair_machine_total_count", totalCount)
                            .withInt("param_repair_machine_current_position", currentPosition)
                            .withString("param_repair_machine_product_info", productInfo)
                            .withSerializable("param_repair_detail", tblAzAssignMx)
                            .withSerializable("param_repair_warranty_info", warranty)
                            .navigation();
                }
            }
        });
        nonWarrantyLayout = findViewById(R.id.ll_non_warranty_info);
        scanResultText = findViewById(R.id.tv_scan_result);


        // Second entry to the quality issue route, with the same extras as the issue row above and
        // no warranty check.
        findViewById(R.id.ll_quality_inside_issue).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/quality/period/inside/issue")
                        .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                        .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE)
                        .withInt("param_repair_machine_total_count", totalCount)
                        .withInt("param_repair_machine_current_position", currentPosition)
                        .withString("param_repair_machine_product_info", productInfo)
                        .withSerializable("param_repair_detail", tblAzAssignMx)
                        .navigation();
            }
        });

        // Unlike the install-issue row above, this one needs no loaded warranty and sends no
        // warranty info.
        findViewById(R.id.ll_quality_inside_install_issue).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/quality/period/inside/install/issue")
                        .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                        .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_INSIDE_INSTALL_ISSUE)
                        .withInt("param_repair_machine_total_count", totalCount)
                        .withInt("param_repair_machine_current_position", currentPosition)
                        .withString("param_repair_machine_product_info", productInfo)
                        .withSerializable("param_repair_detail", tblAzAssignMx)
                        .navigation();
            }
        });

        // Out-of-warranty route without the warranty extra and without requiring a prior lookup.
        findViewById(R.id.btn_quality_outside_repair).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/quality/period/outside/issue")
                        .withString("param_repair_data_collect_machine_code", machineCodeEdit.getText().toString())
                        .withSerializable("param_repair_order_type", RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE)
                        .withInt("param_repair_machine_total_count", totalCount)
                        .withInt("param_repair_machine_current_position", currentPosition)
                        .withString("param_repair_machine_product_info", productInfo)
                        .withSerializable("param_repair_detail", tblAzAssignMx)
                        .navigation();
            }
        });

        extensionInfoLayout = findViewById(R.id.ll_quality_extension_info);
        scanResultLayout = findViewById(R.id.ll_scan_result);

        queryButton = findViewById(R.id.btn_quality_query);
        queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The code is echoed before the lookup, so the scan-result row already matches the
                // query once results show.
                scanResultText.setText(machineCodeEdit.getText().toString());
                getViewState().eventHolder.barcode.setValue(machineCodeEdit.getText().toString());
            }
        });

        // Resets the page on every edit, including the programmatic setText after a scan.
        machineCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hiding every result panel and showing the query button keeps results for one
                // code from being displayed under a different code.
                queryButton.setVisibility(View.VISIBLE);
                nonWarrantyLayout.setVisibility(View.GONE);
                insidePeriodLayout.setVisibility(View.GONE);
                extensionInfoLayout.setVisibility(View.GONE);
                scanResultLayout.setVisibility(View.GONE);
                outsideCollectButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.warrantyInfo.observe(this, new Observer<WarrantyInfo>() {
            @Override
            public void onChanged(WarrantyInfo data) {
                // The query button hides for both outcomes; it comes back only when the code text
                // changes.
                queryButton.setVisibility(View.GONE);
                if (data != null) {
                    warranty = data;
                    // underWarranty picks one of two mutually exclusive action sets: true shows
                    // the in-warranty issue rows and hides the collect button, false does the
                    // reverse.
                    statusText.setText(warranty.underWarranty ? "未过保" : "已过保");
                    insidePeriodLayout.setVisibility(data.underWarranty ? View.VISIBLE : View.GONE);
                    outsideCollectButton.setVisibility(data.underWarranty ? View.GONE : View.VISIBLE);
                    goodNameText.setText(data.productTypeName);
                    buyTimeText.setText(DateUtils.formatDate(data.purchaseTime));
                    installTimeText.setText(DateUtils.formatDate(data.installTime));
                    deadlineText.setText(DateUtils.formatDate(data.warrantyTime));
                    installDeptNoText.setText(data.installNetworkNO);
                    installDeptNameText.setText(data.installNetworkName);
                    // Example: province "A", city "B", town "C" gives "A B C"; String.format
                    // writes a null part as the text "null".
                    installLocationText.setText(String.format("%s %s %s", data.province, data.city, data.town));
                    // If extendWarrantyInfo is null, the extension text shows "无".
                    if (data.extendWarrantyInfo != null) {
                        // Each present part becomes one line: channel, then type, then the
                        // start-end range only when both times are set. Example: channel "X",
                        // empty type, start "S", end "E" gives "X\nS-E"; if no part is set, the
                        // text falls back to "无".
                        StringBuilder sb = new StringBuilder();
                        if (StringUtils.isNotEmpty(data.extendWarrantyInfo.purchaseExtendWarrantyChannel)) {
                            sb.append(data.extendWarrantyInfo.purchaseExtendWarrantyChannel).append("\n");
                        }

                        if (StringUtils.isNotEmpty(data.extendWarrantyInfo.extendWarrantyType)) {
                            sb.append(data.extendWarrantyInfo.extendWarrantyType).append("\n");
                        }

                        if (StringUtils.isNotEmpty(data.extendWarrantyInfo.startTime)
                                && StringUtils.isNotEmpty(data.extendWarrantyInfo.endTime)) {
                            sb.append(data.extendWarrantyInfo.startTime)
                                    .append("-").append(data.extendWarrantyInfo.endTime);
                        }
                        extensionInfoText.setText(StringUtils.isNotEmpty(sb.toString()) ? sb.toString() : "无");
                    } else {
                        extensionInfoText.setText("无");
                    }
                    // A found machine always hides the not-found panel and shows the extension and
                    // scan-result rows.
                    nonWarrantyLayout.setVisibility(View.GONE);
                    extensionInfoLayout.setVisibility(View.VISIBLE);
                    scanResultLayout.setVisibility(View.VISIBLE);
                } else {
                    // A null result shows the not-found panel and hides the detail rows.
                    nonWarrantyLayout.setVisibility(View.VISIBLE);
                    insidePeriodLayout.setVisibility(View.GONE);
                    extensionInfoLayout.setVisibility(View.GONE);
                    scanResultLayout.setVisibility(View.GONE);
                }
            }
        });
        // The flag's value is ignored; any emission switches the page to the not-found state and
        // echoes the current code in the scan-result text.
        getViewState().dataHolder.loadFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                nonWarrantyLayout.setVisibility(View.VISIBLE);
                queryButton.setVisibility(View.GONE);
                insidePeriodLayout.setVisibility(View.GONE);
                extensionInfoLayout.setVisibility(View.GONE);
                scanResultLayout.setVisibility(View.GONE);
                scanResultText.setText(machineCodeEdit.getText());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely; only RESULT_OK with request code 2222
        // is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222: {
                    // A missing intent returns silently, without the retry toast.
                    if (null == data) {
                        return;
                    }
                    scanResult = data.getStringExtra("scan_result");
                    if (StringUtils.isNotEmpty(scanResult)) {
                        // Setting the text fires the watcher, which resets the panels and shows
                        // the query button before the barcode event starts the lookup.
                        machineCodeEdit.setText(scanResult);
                        scanResultText.setText(scanResult);
                        getViewState().eventHolder.barcode.setValue(scanResult);
                    } else {
                        // An empty or missing scan string shows a retry toast and leaves the code
                        // field untouched.
                        getViewExtras().toast().show("扫码失败，请重试");
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initContentView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.unregister(this);
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread; events with any other key
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }

        if (StringUtils.isEqual(event.key, "event_finish_check_period_page")) {
            finish();
        }
    }
}
