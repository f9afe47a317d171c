/*
 * Controller for the order detail page; beyond its base class's lifecycle calls it adds no
 * behavior.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class OrderDetailController extends ViewPagerController<OrderDetailViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }
}
