/*
 * Controller for the scan screen. It only forwards the create and ready callbacks to
 * ViewExtraController and adds no behaviour of its own.
 */
package com.jalmelio.gelivable.scan;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class ScanQrCodeController extends ViewExtraController<ScanQrCodeViewState> {
    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle bundle) {
        super.onControllerCreate(savedInstanceState, bundle);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }
}
