/*
 * Controller for the stage-two check screen whose lifecycle hooks only defer to
 * ViewPagerController.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

/**
 * Both overrides add nothing beyond calling super.
 */
public class SuperviseStage2CheckController extends ViewPagerController<SuperviseStage2CheckViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle extra) {
        super.onControllerCreate(savedInstanceState, extra);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }

}
