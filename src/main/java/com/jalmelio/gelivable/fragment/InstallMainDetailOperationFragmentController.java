/*
 * Controller for a view-pager page whose view state holds nothing of its own; both lifecycle
 * overrides only hand off to ViewPagerController, so the page makes no requests and registers no
 * observers here.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class InstallMainDetailOperationFragmentController extends ViewPagerController<InstallMainDetailOperationFragmentViewState> {

    @Override
    public void onControllerCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onControllerCreate(arguments, savedInstanceState);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }
}
