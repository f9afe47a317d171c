/*
 * Controller for the read-only detail screen, adding nothing beyond the base controller's
 * readiness setup.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

public class SuperviseStage2CheckDetailController extends BaseStage2CheckController<SuperviseStage2CheckDetailViewState> {
    @Override
    public void onControllerReady(Bundle args) {
        super.onControllerReady(args);
    }
}
