/*
 * Runs after the settings request started by CameraSettingsDialog and asks for the camera
 * permission again through the same manager, activity and listener.
 */
package com.jalmelio.gelivable.base.util.permissions;

class CameraSettingsProceedCallback implements PermissionRequest.ProceedCallback {

    final CameraSettingsDialog dialog;

    CameraSettingsProceedCallback(CameraSettingsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 回调
     */
    @Override
    public void onProceed() {
        CameraSettingsDialog d = this.dialog;
        d.callback.manager.requestSinglePermission(d.callback.activity, d.callback.listener);
    }
}
