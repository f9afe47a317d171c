/*
 * A LifecycleListener whose four callbacks do nothing, for callers that need a listener but ignore
 * every lifecycle event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public class NoOpLifecycleListener implements LifecycleListener {

    @Override
    public void onCreate(Lifecycle.Event event) {
    }

    @Override
    public void onStart(Lifecycle.Event event) {
    }

    @Override
    public void onStop(Lifecycle.Event event) {
    }

    @Override
    public void onDestroy(Lifecycle.Event event) {
    }

}
