package unnamed;

/**
 * Every callback is empty; subclasses can override only the events they need.
 */
public class NoOpLifecycleListener implements LifecycleListener {

    @Override
    public void onCreate(LifecycleEvent event) {
    }

    @Override
    public void onStart(LifecycleEvent event) {
    }

    @Override
    public void onStop(LifecycleEvent event) {
    }

    @Override
    public void onDestroy(LifecycleEvent event) {
    }

}
