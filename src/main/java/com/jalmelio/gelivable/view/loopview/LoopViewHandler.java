/*
 * Dispatches the wheel's message codes on the handler's thread. A redraw invalidates the view, a
 * fling starts a smooth fling scroll, a scroll end calls the view's finish hook, and any other
 * code is ignored.
 */
package com.jalmelio.gelivable.view.loopview;

import android.os.Handler;
import android.os.Message;

final class LoopViewHandler extends Handler {

    public static final int MSG_SCROLL_END = 3000;

    public static final int MSG_FLING = 2000;

    public static final int MSG_REDRAW = 1000;

    final LoopView view;

    LoopViewHandler(final LoopView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // FlingRunnable posts the redraw and scroll-end codes.
        switch (msg.what) {
            case MSG_REDRAW: {
                view.invalidate();
                break;
            }

            case MSG_FLING: {
                view.smoothScroll(LoopView.ACTION.FLING);
                break;
            }

            case MSG_SCROLL_END: {
                view.onScrollFinished();
                break;
            }

            default: {
                break;
            }
        }
    }

}
