/*
 * Controller for the first stage-1 check page, bound to BaseStage1CheckFirstViewState. Its only
 * hook delegates to ViewPagerController.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class BaseStage1CheckFirstController extends ViewPagerController<BaseStage1CheckFirstViewState> {

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
