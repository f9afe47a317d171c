/*
 * Caps a ScrollView's height at a limit read from the first attribute of the MaxHeightScrollView
 * styleable, so content taller than the limit scrolls inside it.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;

public class MaxHeightScrollView extends ScrollView {

    private final int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // The attribute may reference a dimension resource or hold a literal dimension. A resource
        // id is resolved first; otherwise the literal value is read, defaulting to 0.
        int resId = array.getResourceId(0, -1);
        if (resId > 0) {
            maxHeight = getResources().getDimensionPixelSize(resId);
        } else {
            maxHeight = array.getDimensionPixelSize(0, 0);
        }
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a positive limit, the parent's height spec is replaced by AT_MOST the limit. For
        // example, a 300px cap with 500px of content measures 300px. A limit of zero keeps normal
        // measuring.
        if (maxHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
