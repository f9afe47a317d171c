/*
 * An AppCompatEditText subclass adding a setState hook that accepts an invalid flag but performs
 * no action; its constructors only forward to the base class.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class StateEditText extends AppCompatEditText {

    public void setState(boolean invalid) {
        // 目前不做任何处理
    }

    public StateEditText(@NonNull Context context) {
        super(context);
    }

    public StateEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StateEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
