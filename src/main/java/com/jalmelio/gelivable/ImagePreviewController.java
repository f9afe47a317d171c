/*
 * The controller for the image preview page has create and ready hooks that only hand off to the
 * base class, so it loads no data and keeps no state of its own.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class ImagePreviewController extends ViewExtraController<ImagePreviewViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onControllerCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onControllerReady(Bundle persistentState) {
        super.onControllerReady(persistentState);
    }
}
