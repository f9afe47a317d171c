/*
 * A check item with a title and a numeric cost input, built on ACheckView with CostOptions as its
 * bound data. Title and hint come from XML attributes, CostOptions only controls whether the input
 * is enabled, and the value is read back as a double. The input counts as valid unless the item's
 * check info is checked and the input is empty, and markInvalid shows that state through the hint
 * color.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;

import unnamed.CostCheckViewBinding;

/**
 * <p>Description: 带费用输入的复核项</p>
 */
public class CostCheckView extends ACheckView<CostCheckView.CostOptions> implements CheckMarker {
    private String title;
    private String hint;

    private CostCheckViewBinding binding;

    public CostCheckView(@NonNull Context context) {
        super(context);

        // Without attributes, title and hint stay null and the layout's own texts are kept.
        readAttributes(null);
    }

    public CostCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    @Override
    protected void initViews() {
        binding = CostCheckViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // 获取标题和提示文字
        final TypedArray array;
        array = getContext().obtainStyledAttributes(attrs, R.styleable.CostCheckView);

        // Both texts accept either a resource reference or a literal string.
        int refId = array.getResourceId(1, -1);
        // 标题文字
        if (refId > 0) {
            title = getResources().getString(refId);
        } else {
            title = array.getString(1);
        }
        setTitle(title);

        refId = array.getResourceId(0, -1);
        // 提示文字
        if (refId > 0) {
            hint = getResources().getString(refId);
        } else {
            hint = array.getString(0);
        }
        setHint(hint);

        array.recycle();
    }

    private void setHint(String hint) {
        this.hint = hint;
        binding.valueInput.setHint(hint);
    }

    private void setTitle(String title) {
        this.title = title;
        binding.titleText.setText(title);
    }

    @Override
    protected void bindData(@NonNull CostOptions options) {
        binding.valueInput.setEnabled(options.enabled);
    }

    public void setValue(Double value) {
        // Null leaves the current text unchanged; otherwise the double's default string form is
        // shown, for example 12.0 for 12.
        if (value == null) {
            return;
        }
        binding.valueInput.setText(String.valueOf(value));
    }

    public double getValue() {
        return StringUtils.toDouble(binding.valueInput.getText().toString());
    }

    @Override
    public void markInvalid() {
        // Gray hint when valid, red when not; the hint color only shows while the input is empty.
        if (isValid()) {
            binding.valueInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        } else {
            binding.valueInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
        }
    }

    @Override
    public boolean isValid() {
        return !checkInfo.checked || StringUtils.isNotEmpty(binding.valueInput.getText().toString());
    }

    public static class CostOptions {
        public boolean enabled;

        public CostOptions(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
