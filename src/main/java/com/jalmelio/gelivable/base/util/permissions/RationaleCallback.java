/*
 * Granted-path callback for requestPermissionsWithRationale. It re-checks every permission in the
 * result. If any is still missing, it opens showRationaleDialog with a RetryRationaleListener that
 * repeats the original request using the stored permissions, flag and listener. Otherwise it
 * reports the list as granted.
 */
package com.jalmelio.gelivable.base.util.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * <p>
 *     权限回调辅助对象
 * </p>
 */
class RationaleCallback implements ResultCallback<List<String>> {

    final PermissionManager manager;

    final FragmentActivity activity;

    /**
     * The original request array, kept so a retry asks for the same set rather than only the
     * denied list.
     */
    final String[] permissions;

    final PermissionManager.PermissionListener listener;

    final boolean finishOnCancel;

    RationaleCallback(PermissionManager manager, FragmentActivity activity, String[] permissions, boolean finishOnCancel, PermissionManager.PermissionListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.permissions = permissions;
        this.finishOnCancel = finishOnCancel;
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
            manager.showRationaleDialog(activity, data, new RetryRationaleListener(this), finishOnCancel);
        } else {
            if (listener != null) {
                listener.onGranted(data);
            }
        }
    }
}
