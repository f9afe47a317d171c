/*
 * Controller for the machine-code scan page; both lifecycle hooks only call ViewExtraController,
 * so it adds no logic of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class MachineCodeScanController extends ViewExtraController<MachineCodeScanViewState> {

    @Override
    public void onControllerCreate(Bundle args, Bundle savedViewState) {
        super.onControllerCreate(args, savedViewState);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
    }
}
