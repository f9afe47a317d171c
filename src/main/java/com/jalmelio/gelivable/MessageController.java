package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.n0;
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
        // tabsLoaded is set before the starting index 0. After that, every tab click event is
        // copied into selectedIndex, which the activity applies to its tabs.
        getViewState().dataHolder.tabsLoaded.q(true);
        getViewState().dataHolder.selectedIndex.q(0);

        getViewState().eventHolder.tabIndex.j(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@n0 Integer integer) {
                getViewState().dataHolder.selectedIndex.q(integer);
            }
        });


    }
}
