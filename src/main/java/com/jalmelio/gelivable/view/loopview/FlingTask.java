/*
 * Runs one step of a LoopView fling: each run moves totalScrollY by an amount that grows with the
 * current velocity, cuts the velocity by 20 toward zero, and messages loopView's handler.
 */
package com.jalmelio.gelivable.view.loopview;

final class FlingTask implements Runnable {
    final LoopView loopView;
    final float initialVelocity;
    float velocity;

    FlingTask(LoopView loopView, float velocity) {
        this.loopView = loopView;
        this.initialVelocity = velocity;
        // Sentinel meaning the velocity has not been taken from the initial fling yet
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // The first run limits speed to ±2000, e.g. 3500 becomes 2000 and -800 stays -800.
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        // Once |velocity| is 20 or less the fling ends: stopScroll is called and message 2000 is
        // sent.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            loopView.stopScroll();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // The step is velocity/100 px, cut toward zero; e.g. 2000 moves 20px, and positive
        // velocity lowers totalScrollY.
        int i = (int) ((velocity * 10F) / 1000F);
        loopView.totalScrollY -= i;
        if (!loopView.isLoop) {
            // Without looping, the scroll is held between the first and last item. Velocity is set
            // to ±40, which drops to ±20 after the cut below, so the next run stops.
            float itemHeight = loopView.lineSpacing * loopView.textHeight;
            if (loopView.totalScrollY <= (int) ((float) (-loopView.initPosition) * itemHeight)) {
                velocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.initPosition) * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight)) {
                loopView.totalScrollY = (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
