/*
 * Drives the message page's tab state. When ready, it signals that the tabs can be built and
 * selects index 0. It then forwards every tab-click index from the event holder into
 * selectedIndex, which the activity turns into a tab selection.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class MessageController extends ViewExtraController<MessageViewState> {


    @Override
    public void onControllerCreate(Bundle savedViewState, Bundle arguments) {
        super.onControllerCreate(savedViewState, arguments);
    }

    @Override
    public void onControllerReady(Bundle arguments) {
        super.onControllerReady(arguments);
        getViewState().dataHolder.tabsLoaded.setValue(true);
        getViewState().dataHolder.selectedIndex.setValue(0);

        // Observation is bound to the controller's lifecycle owner; each value, null included, is
        // copied into selectedIndex as it is.
        getViewState().eventHolder.tabIndex.observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                getViewState().dataHolder.selectedIndex.setValue(integer);
            }
        });


    }
}
