package unnamed;

import android.content.res.Resources;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings for error dialogs: default title and message resource ids, per-exception message ids,
 * and an optional icon, title, event class and bus. Dialogs are enabled until disable() is called.
 */
public class ErrorDialogConfig {
    boolean enabled = true;
    EventBus eventBus;
    int iconId;
    String title;
    Class<?> eventClass;
    final Resources resources;
    final int defaultTitleId;
    final int defaultMessageId;
    final ExceptionMessageMap exceptionMapping;

    public ErrorDialogConfig(Resources resources, int defaultTitleId, int defaultMessageId) {
        this.resources = resources;
        this.defaultTitleId = defaultTitleId;
        this.defaultMessageId = defaultMessageId;
        exceptionMapping = new ExceptionMessageMap();
    }

    /**
     * Associates an exception class with the string id of a message ressource.
     */
    public ErrorDialogConfig mapException(Class<? extends Throwable> exClass, int resourceId) {
        exceptionMapping.addMapping(exClass, resourceId);
        return this;
    }

    public void disable() {
        enabled = false;
    }

    /** Falls back to the default bus when none has been set. */
    EventBus getEventBus() {
        return eventBus != null ? eventBus : EventBus.getDefault();
    }

    /**
     * Returns the message ressource id associated with the specified exception, or the default
     * ressource id if no specific one has been set.
     */
    public int getMessageId(Throwable ex) {
        // When no mapping matches, this logs at debug level and falls back to defaultMessageId.
        Integer resourceId = exceptionMapping.mapThrowable(ex);
        if (resourceId != null) {
            return resourceId;
        }

        Log.d(EventBus.TAG, "No specific message ressource ID found for " + ex);
        return defaultMessageId;
    }

    /**
     * Sets a dialog icon resource.
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setEventClass(Class<?> eventClass) {
        this.eventClass = eventClass;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
