/*
 * Form row made of a label, a text input, an optional suffix, an action button, a clear button and
 * an error line, identified in a FormLayout by its prop. The constructor inflates the row and
 * reads every XML attribute. It then installs a text watcher that clears errors and toggles the
 * clear button, and sets the initial value. Values arrive as JSON through setFromJson and leave as
 * text from getValue, or as typed JSON from getTypedValue according to the input type read from
 * XML. isValid uses a caller's Validator if one is set, otherwise the label's required flag, and
 * markInvalid shows the stored errorMessage.
 */
package com.jalmelio.gelivable.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import unnamed.InputItemBinding;
import unnamed.TextWatcherAdapter;

public class InputItemView extends LinearLayout implements FormItem {

    /**
     * When set, it replaces the built-in required check entirely. It receives the view so it can
     * store a message with setErrorText or setError.
     */
    public Validator validator;
    private String prop;
    /**
     * Input type read from XML, on which getTypedValue switches; setInputType changes only the
     * EditText, not this field.
     */
    private int inputType;
    private String label;
    private String suffix;
    private String hint;
    /**
     * Controls the clear button, and whether an empty JSON value is shown as a dash.
     */
    private boolean enabled;
    private int valueColor;
    /**
     * Message that markInvalid displays; setError, setErrorText and the required check in isValid
     * write it.
     */
    private String errorMessage;
    private InputItemBinding binding;

    public InputItemView(Context context) {
        this(context, null);
    }

    public InputItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * The clear button shows only while the row is enabled and the text is non-empty.
     */
    private void updateClearButton() {
        if (this.enabled) {
            binding.clearButton.setVisibility(binding.inputEdit.getText() != null
                    && binding.inputEdit.getText().length() > 0 ? VISIBLE : GONE);
        } else {
            binding.clearButton.setVisibility(GONE);
        }
    }

    /**
     * Runs from the constructor. It lays out the row and inflates the binding in every case, but
     * reads attributes only when XML supplied them.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        int padding16 = DensityUtil.dp2px(16f);
        setPadding(padding16, 0, padding16, padding16);
        binding = InputItemBinding.inflate(LayoutInflater.from(getContext()), this);
        String value = "";
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputItemView);
            this.prop = a.getString(10);
            // A blank or missing prop is rejected, because FormLayout keys values by it.
            if (StringUtils.isBlank(this.prop)) {
                throw new IllegalArgumentException("prop is invalid");
            }

            // A positive resource id means the attribute names a resource; otherwise the literal
            // value is used. The same pattern repeats for the hint, width, suffix, colour, button
            // text and value.
            int labelResId = a.getResourceId(5, -1);
            if (labelResId > 0) {
                setLabel(getResources().getString(labelResId));
            } else {
                setLabel(a.getString(5));
            }
            setRequired(a.getBoolean(11, false));
            int hintResId = a.getResourceId(3, -1);
            if (hintResId > 0) {
                this.hint = getResources().getString(hintResId);
            } else {
                this.hint = a.getString(3);
            }
            // setLabel above already showed a label-based prompt while no hint was stored. A null
            // hint keeps that prompt; a non-null hint replaces it.
            setHint(this.hint);

            // The label width falls back to 50dp when the attribute is absent.
            int labelWidth = DensityUtil.dp2px(50);
            int labelWidthResId = a.getResourceId(6, -1);
            if (labelWidthResId > 0) {
                labelWidth = getResources().getDimensionPixelSize(labelWidthResId);
            } else {
                labelWidth = a.getDimensionPixelSize(6, labelWidth);
            }
            binding.labelText.getLayoutParams().width = labelWidth;

            int suffixResId = a.getResourceId(12, -1);
            if (suffixResId > 0) {
                this.suffix = getResources().getString(suffixResId);
            } else {
                suffix = a.getString(12);
            }
            // Stored for getTypedValue before being applied to the EditText.
            this.inputType = a.getInt(4, InputType.TYPE_CLASS_TEXT);
            setInputType(inputType);
            // With no attribute, the length filter allows up to Integer.MAX_VALUE characters.
            setInputMaxLength(a.getInteger(8, Integer.MAX_VALUE));
            setInputMaxLines(a.getInteger(9, 1));
            setInputLines(a.getInteger(7, 1));
            // The enabled state is applied before the value is set, so the clear button follows it
            // from the start.
            this.enabled = a.getBoolean(2, true);
            setEnable(this.enabled);

            int valueColorResId = a.getResourceId(14, -1);
            if (valueColorResId > 0) {
                this.valueColor = getResources().getColor(valueColorResId);
            } else {
                this.valueColor = a.getColor(14, getResources().getColor(R.color.color_262626));
            }
            setValueTextColor(valueColor);

            setButtonEnable(a.getBoolean(1, false));

            int buttonTextResId = a.getResourceId(0, -1);
            if (buttonTextResId > 0) {
                setButtonText(getResources().getString(buttonTextResId));
            } else {
                setButtonText(a.getString(0));
            }

            int valueResId = a.getResourceId(13, -1);
            if (valueResId > 0) {
                value = getResources().getString(valueResId);
            } else {
                value = a.getString(13);
            }

            a.recycle();

            // Applied from the stored field after recycle; a null suffix hides the suffix view.
            setSuffixText(this.suffix);
        }
        // Added before setValue below, so the initial value also updates the clear button.
        binding.inputEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text clears both the error line and the stored message.
                if (StringUtils.isNotEmpty(getValue())) {
                    setError(null);
                }
                updateClearButton();
            }
        });
        binding.clearButton.setOnClickListener(this::onClearClick);
        // Without XML attributes the value is empty and enabled is still false, so the clear
        // button stays hidden.
        setValue(value);
    }

    private void onClearClick(View v) {
        // Keeps focus on the input while reset empties it and clears any error.
        binding.inputEdit.requestFocus();
        reset();
    }

    public void addTextWatcher(TextWatcher watcher) {
        binding.inputEdit.addTextChangedListener(watcher);
    }

    @Override
    public void setFromJson(@Nullable JsonElement element) {
        // A null, empty or whitespace-only element resets the field, and a disabled field then
        // shows a dash instead of nothing. The dash is real text, so getValue returns it.
        String value = AppUtils.elementToString(element);
        if ((value == null || value.trim().length() == 0)) {
            reset();
            if (!enabled) {
                setValue("-");
            }
            return;
        }
        setValue(value);
    }

    @Override
    @NonNull
    public String getProp() {
        return this.prop;
    }

    @Override
    @NonNull
    public String getValue() {
        if (binding.inputEdit.getText() == null) {
            return "";
        }
        return binding.inputEdit.getText().toString();
    }

    @Override
    @Nullable
    public JsonElement getTypedValue() {
        // Matches the exact input type: a whole number, a decimal number, or else a string.
        switch (this.inputType) {
            case InputType.TYPE_CLASS_NUMBER:
                if (StringUtils.isEmpty(getValue())) {
                    return JsonNull.INSTANCE;
                }
                return new JsonPrimitive(Integer.parseInt(getValue()));
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL:
                if (StringUtils.isEmpty(getValue())) {
                    return JsonNull.INSTANCE;
                }
                return new JsonPrimitive(Double.parseDouble(getValue()));
            default:
                if (StringUtils.isEmpty(getValue())) {
                    return JsonNull.INSTANCE;
                }
                return new JsonPrimitive(getValue());
        }
    }

    @Override
    public void markInvalid() {
        if (!isValid()) {
            setError(this.errorMessage);
        }
    }

    @Override
    public boolean isValid() {
        if (this.validator != null) {
            return this.validator.validate(getValue(), this);
        }
        if (binding.labelText.isRequired()
                && StringUtils.isEmpty(getValue())) {
            this.errorMessage = binding.labelText.getLabel() + "不能为空！";
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        setValue("");
        setError("");
    }

    public void setButtonEnable(boolean enable) {
        binding.actionButton.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setButtonText(String text) {
        binding.actionButton.setText(text);
    }

    @Override
    public void setEnable(boolean enable) {
        this.enabled = enable;
        binding.inputEdit.setEnabled(enable);
        updateClearButton();
    }

    /**
     * Blank or null hides the error line. The message is kept for markInvalid either way.
     */
    public void setError(@Nullable String error) {
        this.errorMessage = error;
        binding.errorText.setVisibility(StringUtils.isBlank(error)
                ? GONE : VISIBLE);
        binding.errorText.setText(error);
    }

    /**
     * Stores a message without showing it, so markInvalid() can display it later.
     */
    public void setErrorText(@Nullable String errorText) {
        this.errorMessage = errorText;
    }

    /**
     * A null hint shows a prompt built from the current label.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (hint == null) {
            binding.inputEdit.setHint("请输入" + this.label);
        } else {
            binding.inputEdit.setHint(hint);
        }
    }

    /**
     * One line or fewer also switches the input to single-line mode.
     */
    public void setInputLines(int lines) {
        binding.inputEdit.setLines(lines);
        binding.inputEdit.setSingleLine(lines <= 1);
    }

    /**
     * Replaces every existing input filter with this one length filter.
     */
    public void setInputMaxLength(int maxLength) {
        binding.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputMaxLines(int maxLines) {
        binding.inputEdit.setMaxLines(maxLines);
    }

    public void setInputType(int type) {
        binding.inputEdit.setInputType(type);
    }

    /**
     * The prompt is rebuilt only when no custom hint is set, so a hint given earlier is kept.
     */
    public void setLabel(@NonNull String label) {
        this.label = label;
        binding.labelText.setLabel(label);
        if (StringUtils.isEmpty(this.hint)) {
            setHint(null);
        }
    }

    public void setOnButtonClickListener(OnClickListener clickListener) {
        binding.actionButton.setOnClickListener(clickListener);
    }

    public void setOnValidateListener(Validator validator) {
        this.validator = validator;
    }

    /**
     * Shows or hides the label's required sign; isValid reads the same flag for its built-in
     * check.
     */
    public void setRequired(boolean required) {
        binding.labelText.setRequired(required);
    }

    public void setSuffixText(@Nullable String suffix) {
        this.suffix = suffix;
        if (suffix == null) {
            binding.suffixText.setVisibility(GONE);
        } else {
            binding.suffixText.setVisibility(VISIBLE);
            binding.suffixText.setText(this.suffix);
        }
    }

    /**
     * Fires the text watcher, which updates the clear button and, for non-empty text, clears the
     * error.
     */
    public void setValue(@Nullable String value) {
        binding.inputEdit.setText(value);
    }

    public void setValueTextColor(@ColorInt int color) {
        binding.inputEdit.setTextColor(color);
    }

    /**
     * Return false to fail validation; to have markInvalid show a message, store it on the view,
     * for example with setErrorText, before returning.
     */
    public interface Validator {
        boolean validate(String value, InputItemView view);
    }
}
