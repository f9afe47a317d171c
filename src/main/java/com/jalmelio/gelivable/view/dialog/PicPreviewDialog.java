/*
 * BaseDialog subclass whose two constructors pass the context, and optionally a theme resource,
 * straight to the base class.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;

import unnamed.BaseDialog;

public class PicPreviewDialog extends BaseDialog {
    @Override
    protected View createContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_pic_preview,null);
        return null;
    }

    public PicPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PicPreviewDialog(@NonNull Context context) {
        super(context);
    }
}
