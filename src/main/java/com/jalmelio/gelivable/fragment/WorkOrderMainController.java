/*
 * Pager controller for the work order main page, where onControllerReady only defers to the base
 * class.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class WorkOrderMainController extends ViewPagerController<WorkOrderMainViewState> {
    @Override
    public void onControllerReady(Bundle savedState) {
        super.onControllerReady(savedState);
    }
}
