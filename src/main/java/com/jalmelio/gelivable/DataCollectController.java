/*
 * A page controller with no behaviour of its own: both lifecycle overrides only call through to
 * ViewPagerController, and nothing is observed or loaded.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class DataCollectController extends ViewPagerController<DataCollectViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle savedViewState) {
        super.onControllerCreate(savedInstanceState, savedViewState);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }

}
