package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Receives the create, start, stop and destroy events of a lifecycle.
 */
public interface LifecycleListener {
    void onCreate(Lifecycle.Event event);

    void onStart(Lifecycle.Event event);

    void onStop(Lifecycle.Event event);

    void onDestroy(Lifecycle.Event event);
}
