package com.jalmelio.gelivable.base.util;

import android.content.res.Resources;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Null-safe setters for text views and small view helpers used by list items.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Null text shows as "".
     */
    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
    }

    /**
     * Shows the label followed by the value, e.g. "编号：" and "A1" give "编号：A1"; a null value
     * shows the label alone.
     */
    public static void setLabeledText(TextView view, String label, CharSequence value) {
        setText(view, (label == null ? "" : label) + (value == null ? "" : value));
    }

    /**
     * Shows the default when the text is null or empty.
     */
    public static void setTextOrDefault(TextView view, CharSequence text, CharSequence defaultText) {
        setText(view, StringUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * VISIBLE when true, GONE when false.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Replaces the watcher an earlier bind put on the field (none when old is null) and returns the
     * new one, so a recycled row keeps a single watcher.
     */
    public static TextWatcher swapWatcher(EditText edit, TextWatcher old, TextWatcher watcher) {
        if (old != null) {
            edit.removeTextChangedListener(old);
        }
        edit.addTextChangedListener(watcher);
        return watcher;
    }

    /**
     * Pixel size to sp with the system font scale.
     */
    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
