/*
 * A single text-input widget used as an extra under a check button, configured by InputConfig.
 * bindData applies hint, input type, enabled state and length limit. The text watcher reports
 * every edit and clears the error colours once the text becomes valid, while markInvalid is what
 * sets them. isValid uses the config's Validator when one is present, otherwise requires non-blank
 * text, and passes everything when the input is not required.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;

public class InputExtraView extends ACheckView<InputExtraView.InputConfig> {
    private StateEditText thisEt;
    public InputExtraView(@NonNull Context context) {
        super(context);
    }

    public InputExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static class InputConfig {
        public int inputType;
        public String hint;
        public boolean enabled;
        /**
         * A value of 0 or less installs no length filter.
         */
        public int maxLength;
        public Validator validator;

        /**
         * The shorter constructors default to enabled, plain text input, no length limit and no
         * validator.
         */
        public InputConfig(String hint) {
            this(true, hint);
        }

        public InputConfig(String hint, int inputType) {
            this(true, hint, inputType, 0, null);
        }

        public InputConfig(boolean enabled, String hint) {
            this(enabled, hint, InputType.TYPE_CLASS_TEXT, 0, null);
        }

        public InputConfig(boolean enabled, String hint, int inputType, int maxLength, Validator validator) {
            this.enabled = enabled;
            this.hint = hint;
            this.inputType = inputType;
            this.maxLength = maxLength;
            this.validator = validator;
        }
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_supervise_check_input, this, true);
        thisEt = (StateEditText) findViewById(R.id.set_vsci_input);
        // Every edit notifies listeners. The error colouring is only cleared here, never set,
        // because setting it is left to markInvalid.
        thisEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyViewChange();
                // checkInfo is null until data is bound, and isValid dereferences it, so edits
                // made before binding only notify.
                if (checkInfo != null) {
                    if (isValid()) {
                        applyErrorState(false, false);
                    }
                }
            }
        });
    }

    /**
     * Returns the raw text, possibly empty, with no trimming or validation.
     */
    public String getValue() {
        return thisEt.getText().toString();
    }

    @Override
    protected void bindData(@NonNull InputConfig data) {
        thisEt.setHint(data.hint);
        thisEt.setInputType(data.inputType);
        thisEt.setEnabled(data.enabled);
        // With 0 or less the existing filters are left as they are, not cleared.
        if (data.maxLength > 0) {
            thisEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.maxLength)});
        }
    }

    /**
     * setText also fires the watcher, which notifies as well and may clear the error state.
     */
    public void setInputText(String text) {
        thisEt.setText(text);
        notifyViewChange();
    }

    @Override
    public void markInvalid() {
        // Calls applyErrorState either way, so a now-valid input gets its normal colours back. The
        // toast appears only when the input is invalid and a validator supplies a message.
        boolean error = !isValid();
        applyErrorState(error, true);
    }

    @Override
    public boolean isValid() {
        // An input that is not required always passes; with no validator, blank text fails.
        if (!checkInfo.checked) {
            return true;
        }

        if (checkInfo.data.validator == null) {
            return !StringUtils.isBlank(thisEt.getText().toString());

        } else {
           return checkInfo.data.validator.validate(thisEt.getText().toString());
        }
    }

    /**
     * error sets both hint and text to the error colour; otherwise both return to their default
     * colours. toast is true only when called from markInvalid, so typing never shows a toast.
     */
    private void applyErrorState(boolean error, boolean toast) {
        if (error) {
            if (toast) {
                if (checkInfo.data.validator != null) {
                    ToastUtils.show(checkInfo.data.validator.getErrorMessage());
                }
            }
            int color = androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.color_ff1616);
            thisEt.setHintTextColor(color);
            thisEt.setTextColor(color);

        } else {
            thisEt.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.color_bfbfbf));
            thisEt.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.color_262626));
        }
    }

    public void setEditable(boolean editable) {
        thisEt.setEnabled(editable);
    }

    public void setHint(String hint) {
        thisEt.setHint(hint);
    }

    /**
     * Supplies a custom rule and the message shown when markInvalid finds the text invalid.
     */
    public interface Validator {
        public boolean validate(String text);
        String getErrorMessage();
    }
}
