/*
 * Turns off swiping on a ViewPager until setScrollable(true) is called. While disabled, both touch
 * hooks return false without calling the parent class, so the pager neither intercepts nor
 * consumes gestures. Its children and parents still receive them.
 */
package com.jalmelio.gelivable.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：不可滑动的ViewPager
 *
 */

public class NonScrollViewPager extends ViewPager {
    /**
     * Defaults to false, so a newly created pager ignores swipes.
     */
    private boolean scrollable;

    public NonScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NonScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect from the next touch event onward.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
