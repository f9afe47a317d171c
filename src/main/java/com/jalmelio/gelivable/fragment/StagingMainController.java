/*
 * Controller for the staging main page over StagingMainViewState. Both lifecycle hooks only call
 * the base class, so its behavior is ViewPagerController's.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class StagingMainController extends ViewPagerController<StagingMainViewState> {
    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle controllerState) {
        super.onControllerCreate(savedInstanceState, controllerState);
    }

    @Override
    public void onControllerReady(Bundle controllerState) {
        super.onControllerReady(controllerState);
    }
}
