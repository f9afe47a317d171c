/*
 * Runs one step of a decelerating fling per call. The view's scroll offset moves by a tenth of the
 * remaining velocity and a redraw is requested, until the velocity reaches zero and the scroll
 * ends.
 */
package com.jalmelio.gelivable.view.loopview;

final class FlingRunnable implements Runnable {

    // 开始滑动速度
    int startVelocity;
    // 每轮滑动速度
    int velocity;
    // 速度递减量
    int delta;

    final LoopView view;

    FlingRunnable(final LoopView view, final int startVelocity) {
        this.view = view;
        this.startVelocity = startVelocity;
        velocity = Integer.MAX_VALUE;
        delta = 0;
    }

    @Override
    public final void run() {
        // MAX_VALUE marks the first run, which starts from startVelocity.
        if (velocity == Integer.MAX_VALUE) {
            velocity = startVelocity;
        }

        delta = (int) (velocity * 0.1F);

        // For example, a velocity of 5 truncates to a delta of 0, so a step of 1 with the
        // velocity's sign keeps draining it to zero.
        if (delta == 0) {
            if (velocity < 0) {
                delta = -1;
            } else {
                delta = 1;
            }
        }

        if (Math.abs(velocity) <= 0) {
            view.stopScroll();
            // 发消息停止滑动
            view.handler.sendEmptyMessage(LoopViewHandler.MSG_SCROLL_END);
        } else {
            view.totalScrollY += delta;
            // 重绘视图
            view.handler.sendEmptyMessage(LoopViewHandler.MSG_REDRAW);
            velocity -= delta;
        }
    }

}
