/*
 * Settings page controller. Both lifecycle hooks only call the ViewExtraController versions, so it
 * adds no behaviour of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class SettingController extends ViewExtraController<SettingViewState> {

    @Override
    public void onControllerCreate(Bundle savedViewState, Bundle viewArgs) {
        super.onControllerCreate(savedViewState, viewArgs);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
