/*
 * Controller for the work order search pager; onControllerReady only defers to
 * ViewPagerController.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class SearchWorkOrderMainController extends ViewPagerController<SearchWorkOrderMainViewState> {

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }

}
