/*
 * Dialog button handler for CameraRationaleCallback: the positive action starts the settings
 * request, and CameraSettingsProceedCallback then repeats the camera-only request.
 */
package com.jalmelio.gelivable.base.util.permissions;

import unnamed.DialogUtils;

class CameraSettingsDialog extends DialogUtils.ButtonCallback {

    final CameraRationaleCallback callback;

    CameraSettingsDialog(CameraRationaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive() {
        Permissions.compat(callback.activity)
            .createRequest()
            .settings()
            .setCallback(new CameraSettingsProceedCallback(this))
            .start();
    }

}
