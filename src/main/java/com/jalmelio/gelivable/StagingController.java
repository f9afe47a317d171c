package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

/**
 * Controller for the staging page. It only delegates to ViewPagerController.
 */
public class StagingController extends ViewPagerController<StagingViewState> {

    @Override
    public void onViewCreated(Bundle savedViewState, Bundle viewArgs) {
        super.onViewCreated(savedViewState, viewArgs);
    }

    @Override
    public void onCreate(Bundle savedViewState) {
        super.onCreate(savedViewState);
    }
}
