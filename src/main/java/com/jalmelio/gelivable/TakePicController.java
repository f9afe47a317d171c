/*
 * Controller for the photo screen whose lifecycle hooks only defer to ViewExtraController.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

/**
 * Both overrides add nothing beyond calling super.
 */
public class TakePicController extends ViewExtraController<TakePicViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle extra) {
        super.onControllerCreate(savedInstanceState, extra);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }

}
