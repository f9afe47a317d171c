package com.jalmelio.gelivable.base.util.permissions;

class CameraSettingsGuideProceed implements PermissionRequest.ProceedCallback {

    final CameraSettingsGuideDialog dialog;

    CameraSettingsGuideProceed(CameraSettingsGuideDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 回调
     */
    @Override
    public void onProceed() {
        CameraSettingsGuideDialog d = this.dialog;
        // Retries the camera and audio request as it was first made.
        d.callback.manager.requestCameraPermissions(d.callback.activity, d.callback.listener);
    }
}
