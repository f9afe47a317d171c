/*
 * A page controller built on ViewPagerController for RepairFinishViewState. Both lifecycle
 * overrides only call super, so the base class does all the work.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class RepairFinishController extends
        ViewPagerController<RepairFinishViewState> {

    @Override
    public void onControllerCreate(Bundle intent, Bundle savedState) {
        super.onControllerCreate(intent, savedState);
    }

    @Override
    public void onControllerReady(Bundle savedState) {
        super.onControllerReady(savedState);
    }


}
