/*
 * Controller for the install-check page; both lifecycle hooks only call the base
 * ViewExtraController, so it adds no behaviour of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class InstallCheckController extends ViewExtraController<InstallCheckViewState> {

    @Override
    public void onControllerCreate(Bundle savedState, Bundle persistentState) {
        super.onControllerCreate(savedState, persistentState);
    }

    @Override
    public void onControllerReady(Bundle savedState) {
        super.onControllerReady(savedState);
    }

}
