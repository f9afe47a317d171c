/*
 * Controller for the feedback page with no logic of its own: both lifecycle hooks only call
 * through to ViewExtraController.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class FeedBackController extends ViewExtraController<FeedBackViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle savedViewState) {
        super.onControllerCreate(savedInstanceState, savedViewState);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
