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
        // Retries with requestSinglePermission, so only the camera set is requested again.
        d.callback.manager.requestSinglePermission(d.callback.activity, d.callback.listener);
    }
}
