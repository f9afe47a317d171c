/*
 * Controller of the install message page; both lifecycle hooks only call their base versions, so
 * it adds no behaviour or state beyond ViewPagerController.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class InstallMainDetailMessageController extends ViewPagerController<InstallMainDetailMessageViewState> {

    @Override
    public void onControllerCreate(Bundle extras, Bundle savedInstanceState) {
        super.onControllerCreate(extras, savedInstanceState);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }
}
