/*
 * A full-size, clickable frame that shows an inflated loading layout.
 */
package com.jalmelio.gelivable.base.viewextra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalmelio.gelivable.base.R;

public class InitLoadingLayout extends FrameLayout {

    public InitLoadingLayout(Context context) {
        super(context);
        initLayout(context, null);
    }

    public InitLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Because a root is given, the inflated views are attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_default_init_loading, this);
        // Sets its own params to fill the parent, anchored top-left.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        setLayoutParams(layoutParams);
        // Clickable, so touches on the loading frame do not reach the views it covers.
        setClickable(true);
    }
}
