/*
 * Inflates a fixed layout into this LinearLayout and adds no behavior of its own.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public class FeedBackAddPicView extends LinearLayout {
    public FeedBackAddPicView(Context context) {
        this(context, null);
    }

    public FeedBackAddPicView(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public FeedBackAddPicView(Context context, @Nullable AttributeSet set, int style) {
        super(context, set, style);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_feed_back_add_pic, this);
    }
}
