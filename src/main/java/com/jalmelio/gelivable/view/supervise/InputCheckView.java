/*
 * A yes/no check whose "false" answer opens a text input for the reason. Its label, hint, numeric
 * mode and length limit come from the InputCheckView styled attributes. initViews stores those
 * attributes, setDataDefault or setDataWithValidator builds the two buttons from them, and
 * getButton, getValue and setButtonWithReason then read or write the answer.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public class InputCheckView extends SimpleCheckView{
    public InputCheckView(@NonNull Context context) {
        super(context);
    }

    public InputCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private String label;
    private String hint;
    private boolean numeric;
    private int maxLength;

    /**
     * Returns null when nothing is chosen; otherwise returns the chosen button as a Boolean.
     */
    public Boolean getButton(){
        if (!hasCheckedButton()) {
            return null;
        }
        return getCheckedButton().asBoolean();
    }

    /**
     * Returns null when no button is chosen or there is no extra view at index 0; otherwise
     * returns the input text as typed.
     */
    public String getValue() {
        if (!hasCheckedButton()) {
            return null;
        }
        InputExtraView extraView = (InputExtraView) this.getExtraView(0);
        if (extraView == null) {
            return null;

        } else {
            return extraView.getValue();
        }
    }

    @Override
    protected void initViews(AttributeSet attributeSet) {
        super.initViews(attributeSet);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.InputCheckView);
        // Attributes are read by index. A missing label or hint resource gives -1 and falls back
        // to an empty string. A missing maxLength gives 0, which InputExtraView treats as no
        // limit.
        int labelId = typedArray.getResourceId(3, -1);
        this.label = labelId > 0 ? this.getResources().getString(labelId) : "";
        int hintId = typedArray.getResourceId(0, -1);
        this.hint = hintId > 0 ? this.getResources().getString(hintId) : "";
        this.numeric = typedArray.getBoolean(1, false);
        this.maxLength = typedArray.getInt(2, 0);
        typedArray.recycle();
    }

    /**
     * A null button leaves the view untouched. On false the reason goes into the fail button's
     * input; on true it is ignored.
     */
    public void setButtonWithReason(Boolean button, String reason) {
        if (button == null) {
            return;
        }
        this.setCheckedButton(button);
        if (!button) {
            InputExtraView inputExtraView = (InputExtraView) getFirstExtraView();
            inputExtraView.setInputText(reason);
        }
    }

    public void setDataDefault(boolean enabled, boolean editable) {
        setDataWithValidator(enabled, editable, null);
    }

    /**
     * The fail input is built as required (checked true), so with a null validator InputExtraView
     * demands only non-blank text.
     */
    public void setDataWithValidator(boolean enabled, boolean editable, final InputExtraView.Validator validator) {
        this.setData(new SimpleCheckView.CheckViewData(enabled, editable, this.label, null,
                new ButtonInfo<CheckInfo<?>>("true", "正确", ButtonInfo.Style.BLUE),
                new ButtonInfo<>("false", "有误", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.INPUT, true,
                                new InputExtraView.InputConfig(editable, this.hint, this.numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT, this.maxLength, validator)))));
    }
}
