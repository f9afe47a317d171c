/*
 * Empty onStart and onError, so subclasses only need to implement onLoaded.
 */
package com.jalmelio.gelivable.util;

public abstract class ImageCallbackAdapter implements ImageCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
