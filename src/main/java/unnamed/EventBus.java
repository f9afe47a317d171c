package unnamed;

/**
 * Static access to the app's default greenrobot EventBus. A plain string is posted as a
 * KeyValue carrying that key, which is what the subscribers of the app receive.
 */
public final class EventBus {

    private EventBus() {
    }

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /**
     * Registering twice is ignored.
     */
    public static void register(Object subscriber) {
        if (!bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public static void post(Object event) {
        bus().post(event);
    }

    /**
     * Posts new KeyValue(key).
     */
    public static void post(String key) {
        bus().post(new KeyValue(key));
    }
}
