/*
 * Receives the camera-and-audio result from PermissionManager.requestCameraPermissions and
 * re-checks each returned permission. If any is still missing, it shows a confirm dialog whose
 * CameraSettingsGuideDialog later reads these fields to repeat the same request. Otherwise it
 * passes the list to the listener.
 */
package com.jalmelio.gelivable.base.util.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import unnamed.DialogUtils;

/**
 * <p>
 * 权限回调辅助对象
 * </p>
 */
class CameraPermissionCallback implements ResultCallback<List<String>> {

    final PermissionManager manager;

    final FragmentActivity activity;

    final PermissionManager.PermissionListener listener;

    CameraPermissionCallback(PermissionManager manager, FragmentActivity activity, PermissionManager.PermissionListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 回调
     */
    @Override
    public void accept(@NonNull List<String> data) {
        // 判断是否一开始就全通过了
        // 如果仍有失败的，准备提权
        if (Permissions.hasDeniedPermissions(activity, data)) {
            // Camera or audio is still denied. The settings path that follows retries both.
            DialogUtils.showConfirmDialog(activity, "请开启照相机权限",
                    "打开后可拍摄照片和视频", "拒绝", "去开启", new CameraSettingsGuideDialog(this));
        } else {
            // A null listener is allowed, and the granted list is then dropped.
            if (listener != null) {
                listener.onGranted(data);
            }
        }
    }
}
