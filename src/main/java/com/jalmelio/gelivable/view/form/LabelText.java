/*
 * Horizontal label made of a required sign and a text, inflated from view_label_text. The
 * constructor reads the label and the required flag from XML. isRequired and getLabel let
 * InputItemView build its required check and its error message from this view.
 */
package com.jalmelio.gelivable.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public class LabelText extends LinearLayout {

    /**
     * Mirrors the sign's visibility and changes only through setRequired.
     */
    private boolean required;
    private TextView signView;

    private TextView labelView;

    public LabelText(Context context) {
        this(context, null);
    }

    public LabelText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Both child views are found before any attribute is read, because setLabel and setRequired
     * write to them.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_label_text, this);
        signView = findViewById(R.id.tv_vlt_sign);
        labelView = findViewById(R.id.tv_vlt_label);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabelText);
            // A positive id is set as a string resource; otherwise the literal attribute text is
            // used, which may be null.
            int labelResourceId = a.getResourceId(0, -1);
            if (labelResourceId > 0) {
                labelView.setText(labelResourceId);
            } else {
                setLabel(a.getString(0));
            }
            boolean required = a.getBoolean(1, false);
            setRequired(required);
            a.recycle();
        }
    }

    public boolean isRequired() {
        return this.required;
    }

    /**
     * bold true switches to the default bold typeface; false switches back to the default normal
     * one.
     */
    public void setLabelColor(@ColorInt int color, boolean bold) {
        labelView.setTextColor(color);
        labelView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public String getLabel() {
        // Returns the text currently shown, including text that was set from a resource.
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * When not required, the sign is removed from the layout rather than only hidden.
     */
    public void setRequired(boolean required) {
        this.required = required;
        signView.setVisibility(required ? VISIBLE : GONE);
    }
}
