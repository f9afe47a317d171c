/*
 * Screen that looks up one accessory by both code and name and shows its code, name, in-transit
 * count and store count. The query button checks that both fields are filled and then posts an
 * AccessoryQueryParam into the view state's queryParam event. AccessoryQueryController runs the
 * request and writes either queryResult or queryFailed. The observers here then show the result
 * card or a failure toast. Each input box has a clear icon that is visible only while the box
 * holds text.
 */
package com.jalmelio.gelivable;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.AccessoryQueryParam;
import com.jalmelio.gelivable.data.model.AccessoryQueryResult;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/page/accessory/query")
public class AccessoryQueryActivity extends BizViewExtraActivity<AccessoryQueryViewState, AccessoryQueryController> {

    private EditText codeInput;
    private ImageView clearCodeButton;
    private EditText nameInput;
    private ImageView clearNameButton;
    private Button queryButton;

    private LinearLayout resultLayout;
    private TextView codeResultText;
    private TextView nameResultText;
    private TextView numText;
    private TextView storeNumText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_accessory_query;
    }

    @Override
    public void initContentView(View containerView) {
        super.initContentView(containerView);

        getViewExtras().getTitleBar().setTitle("配件查询");

        clearCodeButton = findViewById(R.id.iv_accessory_et_clear);
        // The handler uses codeInput, which is looked up a few lines later; this works because
        // clicks can only arrive after initContentView returns.
        clearCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                codeInput.setText("");
            }
        });

        codeInput = findViewById(R.id.et_accessory_code_input);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon switches between INVISIBLE and VISIBLE rather than GONE, so it keeps
                // its space and the row does not shift while the user types.
                clearCodeButton.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });


        clearNameButton = findViewById(R.id.iv_accessory_name_et_clear);
        clearNameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                nameInput.setText("");
            }
        });

        nameInput = findViewById(R.id.et_accessory_name_input);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code box's clear icon, applied to the name box.
                clearNameButton.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        queryButton = findViewById(R.id.btn_query);
        queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The old result is hidden before validation, so even a rejected tap clears the
                // previous card.
                resultLayout.setVisibility(View.GONE);

                // The code is checked before the name, so with both boxes empty only the code
                // toast appears.
                if(StringUtils.isEmpty(codeInput.getText().toString())) {
                    getViewExtras().toast().show("请输入配件编码");
                    return;
                }

                if(StringUtils.isEmpty(nameInput.getText().toString())) {
                    getViewExtras().toast().show("请输入配件名称");
                    return;
                }

                AccessoryQueryParam queryParam = new AccessoryQueryParam();
                queryParam.fittingCode = codeInput.getText().toString();
                queryParam.fittingName = nameInput.getText().toString();

                // Posting the param is the only trigger for a request; the controller drops a null
                // param, and this path always posts a new non-null one.
                getViewState().eventHolder.queryParam.setValue(queryParam);
            }
        });

        resultLayout = findViewById(R.id.ll_result);
        codeResultText = findViewById(R.id.tv_accessory_code_result);
        nameResultText = findViewById(R.id.tv_accessory_name_result);
        numText = findViewById(R.id.tv_num);
        storeNumText = findViewById(R.id.tv_story_num);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.queryFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // The Boolean is ignored: any update to queryFailed, which the controller sets on
                // each server error, shows the toast.
                getViewExtras().toast().show("查询失败，请重试");
            }
        });

        getViewState().dataHolder.queryResult.observe(this, new Observer<AccessoryQueryResult>() {
            @Override
            public void onChanged(AccessoryQueryResult r) {
                // A null result hides the card, matching the state set when the query started.
                if(r == null) {
                    resultLayout.setVisibility(View.GONE);
                } else {
                    resultLayout.setVisibility(View.VISIBLE);
                    codeResultText.setText(r.fittingCode);
                    nameResultText.setText(r.fittingName);
                    // Counts are turned into text with String.valueOf, because passing a bare int
                    // to setText would be taken as a string resource id.
                    numText.setText(String.valueOf(r.inTransitNum));
                    storeNumText.setText(String.valueOf(r.storeNum));
                }
            }
        });
    }
}
