/*
 * Screen for looking up power-on password records. The user enters a name and a barcode or phone
 * number; the barcode can also be scanned. A valid form is sent as a PowerOnRecordParam through
 * the view state's queryParam event, and the controller runs the query. The screen then shows
 * either the result list or the failure panel, driven by the recordInfo and queryFailed fields.
 */
package com.jalmelio.gelivable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.PowerOnRecordInfo;
import com.jalmelio.gelivable.data.model.PowerOnRecordParam;

import unnamed.DebouncedClickListener;
import unnamed.RecordAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/power/on/psw/record")
public class PowerOnPswRecordActivity extends BizViewExtraActivity<PowerOnPswRecordViewState, PowerOnPswRecordController> {
    private RecordAdapter recordAdapter;
    private RecyclerView recordList;
    private EditText nameInput;
    private EditText mobileInput;
    private EditText codeInput;
    private LinearLayout resultLayout;
    private LinearLayout failLayout;
    private ImageView scanCodeView;

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);

        getViewExtras().getTitleBar().setTitle("开机密码记录查询");

        recordList = findViewById(R.id.rv_query_result);
        // Nested scrolling is turned off, which leaves scrolling to an enclosing scrollable
        // parent.
        recordList.setHasFixedSize(true);
        recordList.setNestedScrollingEnabled(false);

        recordAdapter = new RecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PowerOnPswRecordActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);
        recordList.setAdapter(recordAdapter);

        scanCodeView = findViewById(R.id.iv_scan_code);

        nameInput = findViewById(R.id.et_name);
        mobileInput = findViewById(R.id.et_mobile);
        codeInput = findViewById(R.id.et_code);

        // Checks the form in order: a name is required, then at least one of phone and barcode.
        // For example, name "A" with both others empty shows a toast and sends nothing. Name "A"
        // with only a phone filled sends a param whose barcode is "".
        findViewById(R.id.btn_query).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                PowerOnRecordParam powerOnRecordParam = new PowerOnRecordParam();
                if (StringUtils.isEmpty(nameInput.getText().toString())) {
                    getViewExtras().toast().show("请输入姓名");
                    return;
                }

                powerOnRecordParam.name = nameInput.getText().toString();

                if (StringUtils.isEmpty(mobileInput.getText().toString()) &&
                        StringUtils.isEmpty(codeInput.getText().toString())) {
                    getViewExtras().toast().show("条码、客户联系电话必须要输入一个");
                    return;
                }

                // Both fields are copied even when one is empty, so the request always carries
                // both values.
                powerOnRecordParam.barcode = codeInput.getText().toString();
                powerOnRecordParam.telPhone = mobileInput.getText().toString();

                getViewState().eventHolder.queryParam.setValue(powerOnRecordParam);
            }
        });

        scanCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Opens the scanner with request code 2223; onActivityResult checks for the same
                // code.
                ARouter.getInstance()
                        .build("/page/scan/qr/code")
                        .navigation(PowerOnPswRecordActivity.this,2223);
            }
        });

        failLayout = findViewById(R.id.ll_query_record_fail);
        resultLayout = findViewById(R.id.ll_record_result);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // A null result counts as a failure and shows the fail panel. A non-null result hides the
        // fail panel and fills the list with the customer name, phone and password records.
        getViewState().dataHolder.recordInfo.observe(this, new Observer<PowerOnRecordInfo>() {
            @Override
            public void onChanged(PowerOnRecordInfo t) {
                if (t != null) {
                    failLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    recordAdapter.setData(t.customerName, t.telPhone, t.machinePasswordRecords);
                } else {
                    failLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });

        // The value is ignored; any emission, even false, shows the failure panel.
        getViewState().dataHolder.queryFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                failLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_power_on_psw_record;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the scan request code must match. A null Intent is ignored
        // silently, and an empty scan result shows a retry toast instead of filling the field.
        if (resultCode == Activity.RESULT_OK && requestCode == 2223) {
            if (data != null) {
                String barcode = data.getStringExtra("scan_result");
                if (StringUtils.isNotEmpty(barcode)) {
                    codeInput.setText(barcode);
                } else {
                    getViewExtras().toast().show("扫码失败，请重试");
                }
            }
        }
    }
}
