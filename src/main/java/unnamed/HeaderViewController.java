/*
 * Holds a SettingsViewModel as the header's state holder. isObserving reports a flag that is false
 * until observeStateHolder sets it to true.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class HeaderViewController implements HeaderView<SettingsViewModel> {

    private final SettingsViewModel stateHolder;
    private boolean observing;

    public HeaderViewController(Context context, LifecycleOwner owner, SettingsViewModel stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public SettingsViewModel getStateHolder() {
        return stateHolder;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }

    @Override
    public void observeStateHolder() {
        // Only the flag changes here; nothing in this class subscribes to the state holder.
        observing = true;
    }
}
