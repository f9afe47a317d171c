package com.jalmelio.gelivable.base.util.permissions;

import unnamed.DialogUtils;

/**
 * The positive button opens settings; on return, the camera and audio sets are requested again.
 */
class CameraSettingsGuideDialog extends DialogUtils.ButtonCallback {

    final CameraPermissionCallback callback;

    CameraSettingsGuideDialog(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive() {
        Permissions.compat(callback.activity)
                .createRequest()
                .settings()
                .setCallback(new CameraSettingsGuideProceed(this))
                .start();
    }

}
