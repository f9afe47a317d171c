/*
 * Looks up a machine by a 30-character code and shows what comes back. The query button checks the
 * input length and posts the code into the view state's eventHolder.queryCode.
 * ThirtyBitCodeQueryController reacts to that event and sends the request. The answer returns
 * through dataHolder.queryResult or dataHolder.queryFailed, whose observers here fill or hide the
 * result block. The clear icon and the text watcher only manage the input field.
 */
package com.jalmelio.gelivable;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeResult;

import unnamed.DebouncedClickListener;
import unnamed.TextWatcherAdapter;
import unnamed.ThirtyBitCodeQueryBinding;

/**
 * 30-digit code lookup: shows the machine's barcode and its power-on passwords.
 */
@Route(path = "/page/thirty/bit/code/query")
public class ThirtyBitCodeQueryActivity extends BizViewExtraActivity<ThirtyBitCodeQueryViewState, ThirtyBitCodeQueryController> {

    private ThirtyBitCodeQueryBinding binding;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_thirty_bit_code_query;
    }

    @Override
    public void initContentView(View containerView) {
        // Must run first: the base class sets rootView and the view extras that getViewExtras()
        // returns, and both are null before this call.
        super.initContentView(containerView);
        getViewExtras().getTitleBar().setTitle("30位密码");
        // rootView is the first child of content_container, the inflated page layout, so the
        // binding targets the page and not the extras container.
        binding = ThirtyBitCodeQueryBinding.bind(rootView);

        binding.clearIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Clearing the text fires the watcher below, which hides this icon again.
                binding.codeInput.setText("");
            }
        });
        binding.codeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the input does not shift
                // as text is typed or cleared.
                binding.clearIcon.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        binding.queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Hidden before validation, so a rejected input or a new query never leaves the
                // previous machine's data on screen.
                binding.resultLayout.setVisibility(View.GONE);
                String code = binding.codeInput.getText().toString();
                // Counted on the raw text without trimming: 29 digits plus a space pass, and 30
                // digits with a trailing space fail. A rejected code sends no request.
                if (code.length() != 30) {
                    getViewExtras().toast().show("请输入30位码");
                    return;
                }
                // Setting this event is the only thing in the page that starts a query in the
                // controller.
                getViewState().eventHolder.queryCode.setValue(code);
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.queryFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // The Boolean is not read; any value set on queryFailed shows the same toast.
                getViewExtras().toast().show("查询失败，请重试");
            }
        });

        getViewState().dataHolder.queryResult.observe(this, new Observer<ThirtyBitCodeResult>() {
            @Override
            public void onChanged(ThirtyBitCodeResult r) {
                // A null result counts as "nothing found" rather than as a failure: the block
                // stays hidden and only a toast appears.
                if (r == null) {
                    binding.resultLayout.setVisibility(View.GONE);
                    getViewExtras().toast().show("未查询到结果");
                    return;
                }
                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.bitCodeText.setText("条码：" + r.barcode);
                binding.powerOnPswText.setText("开机密码：" + r.kjmm);
                binding.powerOnPswTempText.setText("临时开机密码：" + r.kjmm2);
                binding.thirtyBitCodeText.setText("30位码：" + r.thrityCode);
            }
        });
    }
}
