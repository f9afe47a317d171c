/*
 * Controller for the collected-data screen; its two lifecycle hooks only delegate to the base
 * controller, so this screen sends no requests of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class InstallOrderDataCollectedController extends ViewExtraController<InstallOrderDataCollectedViewState> {
    @Override
    public void onControllerCreate(Bundle controllerArgument, Bundle activityBundle) {
        super.onControllerCreate(controllerArgument, activityBundle);
    }

    @Override
    public void onControllerReady(Bundle controllerSavedInstanceState) {
        super.onControllerReady(controllerSavedInstanceState);
    }
}
