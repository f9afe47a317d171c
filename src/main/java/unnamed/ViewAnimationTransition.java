/*
 * Plays a fresh Animation, built by an AnimationFactory with the view's Context, on the view
 * behind a Transition2.ViewAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class ViewAnimationTransition<R> implements Transition2<R> {
    private final AnimationFactory animationFactory;

    ViewAnimationTransition(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean transition(R current, Transition2.ViewAdapter viewAdapter) {
        View view = viewAdapter.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(animationFactory.createAnimation(view.getContext()));
        }
        // Returns false whether or not a view was present; the transition never sets the resource
        // itself.
        return false;
    }

    interface AnimationFactory {
        Animation createAnimation(Context context);
    }
}
