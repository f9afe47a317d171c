/*
 * Controller for the basic page of supervise creation; it adds no behaviour beyond
 * ViewPagerController's lifecycle.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class CreateSuperviseBasicController extends ViewPagerController<CreateSuperviseBasicViewState> {

    /**
     * Both overrides only call the superclass.
     */
    @Override
    public void onControllerCreate(Bundle args, Bundle savedInstanceState) {
        super.onControllerCreate(args, savedInstanceState);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }
}
