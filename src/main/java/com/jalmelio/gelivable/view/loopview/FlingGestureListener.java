/*
 * Turns a fling gesture into a vertical fling of the wheel. Only the vertical velocity is passed
 * to the view, and returning true consumes the event.
 */
package com.jalmelio.gelivable.view.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopView view;

    FlingGestureListener(final LoopView view) {
        this.view = view;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // 快速滚动
        view.startFling(velocityY);
        return true;
    }
}
