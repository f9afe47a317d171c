/*
 * Screen that takes a code of at least 13 characters, typed or scanned, and shows the accessory
 * list returned for it. A tap on the query button checks the input, hides the old result and puts
 * the code into the view state's queryInput event. AccessoryListQueryController observes that
 * event, runs the request and writes the answer into dataHolder.accessoryInfo, which this activity
 * observes to show or hide the result list. The scan icon opens the scanner route, and
 * onActivityResult copies the scanned text into the input box. Tapping a list row opens the detail
 * route with that row's code.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.AccessoryInfo;

import unnamed.AccessoryListAdapter;
import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/accessory/list/query")
public class AccessoryListQueryActivity extends BizViewExtraActivity<AccessoryListQueryViewState, AccessoryListQueryController> {

    private EditText codeInput;
    private ImageView scanButton;
    private Button queryButton;

    private LinearLayout resultLayout;
    private RecyclerView resultList;
    /**
     * Created with this activity as context in initContentView and filled only by the
     * accessoryInfo observer.
     */
    private AccessoryListAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_accessory_list_query;
    }

    @Override
    public void initContentView(View containerView) {
        super.initContentView(containerView);
        getViewExtras().getTitleBar().setTitle("配件清单查询");

        codeInput = findViewById(R.id.et_accessory_code);
        scanButton = findViewById(R.id.iv_scan_accessory_code);
        scanButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Started for a result with request code 2224, the same value onActivityResult
                // checks, so only a result from this call is copied into the input.
                ARouter.getInstance().build("/page/scan/qr/code")
                        .navigation(AccessoryListQueryActivity.this, 2224);
            }
        });

        queryButton = findViewById(R.id.btn_query);
        queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Empty input and input shorter than 13 characters are both rejected with a toast;
                // for example 12 characters stop here, while 13 or more go on, since only a lower
                // bound is checked.
                if(StringUtils.isEmpty(codeInput.getText().toString())
                        || codeInput.getText().length() < 13) {
                    getViewExtras().toast().show("请输入13位码");
                    return;
                }

                // Hiding the old result first means a failed request leaves nothing stale on
                // screen, because the controller's error path never touches accessoryInfo.
                resultLayout.setVisibility(View.GONE);
                getViewState().eventHolder.queryInput.setValue(codeInput.getText().toString());
            }
        });

        resultLayout = findViewById(R.id.ll_result);
        resultList = findViewById(R.id.rv_query_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(layoutManager);
        adapter = new AccessoryListAdapter(this);
        resultList.setAdapter(adapter);
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the row at adapter position 0 gets a 12 dp bottom gap; every other row
                // keeps the offsets left by the super call.
                int pos = parent.getChildAdapterPosition(view);
                if(pos == 0) {
                    outRect.bottom = DensityUtil.dp2px(12.0F);
                }
            }
        });

        // The adapter hands back the code of the clicked row, which the detail page receives under
        // the key accessory_detail_param.
        adapter.setOnItemClickListener(new AccessoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String code) {
                ARouter.getInstance().build("/page/accessory/detail")
                        .withString("accessory_detail_param", code)
                        .navigation();
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.accessoryInfo.observe(this, new Observer<AccessoryInfo>() {
            @Override
            public void onChanged(AccessoryInfo accessoryInfo) {
                // A non-null answer shows the result area and replaces the adapter data; a null
                // value hides the area again.
                if(accessoryInfo != null) {
                    resultLayout.setVisibility(View.VISIBLE);
                    adapter.setData(accessoryInfo);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for the scan request that carries an Intent is handled; a
        // cancelled scan leaves the input untouched.
        if(resultCode == RESULT_OK && requestCode == 2224 && data != null) {
            String scanResult = data.getStringExtra("scan_result");
            // When StringUtils.isNotEmpty rejects scan_result, the input keeps its text and a
            // retry toast is shown.
            if(StringUtils.isNotEmpty(scanResult)) {
                codeInput.setText(scanResult);
            } else {
                getViewExtras().toast().show("扫码失败，请重试");
            }
        }
    }
}
