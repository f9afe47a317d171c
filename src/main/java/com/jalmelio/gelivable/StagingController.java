/*
 * Staging pager controller. Both lifecycle hooks only call the ViewPagerController versions, so it
 * adds no behaviour of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class StagingController extends ViewPagerController<StagingViewState> {

    @Override
    public void onControllerCreate(Bundle savedViewState, Bundle viewArgs) {
        super.onControllerCreate(savedViewState, viewArgs);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
