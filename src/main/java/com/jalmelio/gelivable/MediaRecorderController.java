/*
 * Adds no behaviour of its own: both lifecycle hooks only call the base ViewExtraController, so
 * the recorder page keeps no controller logic here.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class MediaRecorderController extends ViewExtraController<MediaRecorderViewState> {


    @Override
    public void onControllerCreate(Bundle savedViewState, Bundle arguments) {
        super.onControllerCreate(savedViewState, arguments);
    }

    @Override
    public void onControllerReady(Bundle arguments) {
        super.onControllerReady(arguments);
    }
}
