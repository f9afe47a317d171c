/*
 * Creates a Transition for a Context from a TransitionBuilder supplied by the caller.
 */
package unnamed;

import android.content.Context;

public interface ViewTransitionProvider {
    @androidx.annotation.NonNull
    Transition createTransition(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Transition.TransitionBuilder transitionBuilder);
}
