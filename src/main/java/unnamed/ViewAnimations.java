/*
 * Slides a view into its laid-out position by driving its Y translation from a spring animation.
 */
package unnamed;

import android.view.View;

import androidx.annotation.FloatRange;

public class ViewAnimations {

    public static void slideIn(View view) {
        slideInWithSpring(view, 300, 27);
    }

    public static void slideInWithSpring(View view, @FloatRange(from = 0) float tension, @FloatRange(from = 0) float friction) {
        SpringAnimator animator = new SpringAnimator(tension, friction);
        animator.setListener(new SpringAnimator.Listener() {
            @Override
            public void onUpdate(float springValue) {
                // The spring value is mapped from the 0..1 range onto height..0, so a value of 0
                // places the view one full height below its position and 1 places it at its layout
                // position. Height is read on every update, and a view of height 0 never moves.
                float y = (float) MathUtils.mapValueFromRangeToRange(springValue, 0, 1, view.getHeight(), 0);
                view.setTranslationY(y);
            }

            @Override
            public void onStart(float springValue) {
            }

            @Override
            public void onEnd(float springValue) {
            }
        }).start();
    }
}
