/*
 * Generic base controller for stage-1 check pages, typed on a subclass of
 * BaseStage1CheckViewState. Both lifecycle hooks only delegate to ViewPagerController, so
 * behaviour comes entirely from that base.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

/**
 * VS limits subclasses to view states derived from BaseStage1CheckViewState.
 */
public class BaseStage1CheckController<VS extends BaseStage1CheckViewState> extends ViewPagerController<VS> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
