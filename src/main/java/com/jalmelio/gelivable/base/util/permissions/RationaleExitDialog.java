/*
 * Button handler for the settings dialog shown by showRationaleDialog. The positive action starts
 * a settings request whose RationaleExitProceedCallback later passes the stored permissions to
 * retryListener. The negative action finishes the activity only when finishOnCancel is set.
 */
package com.jalmelio.gelivable.base.util.permissions;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import unnamed.DialogUtils;

/**
 * <p>
 *     前往设置的对话框回调
 * </p>
 */
class RationaleExitDialog extends DialogUtils.ButtonCallback {

    final PermissionManager manager;

    final FragmentActivity activity;

    final PermissionManager.RetryListener retryListener;

    /**
     * Raw List of the permissions that were missing; it is handed to onRetry unchanged.
     */
    final List permissions;

    final boolean finishOnCancel;

    RationaleExitDialog(PermissionManager manager, FragmentActivity activity, PermissionManager.RetryListener retryListener, List permissions,boolean finishOnCancel) {
        this.manager = manager;
        this.activity = activity;
        this.retryListener = retryListener;
        this.permissions = permissions;
        this.finishOnCancel = finishOnCancel;
    }

    @Override
    public void onNegative() {
        // The base handler runs before the optional finish.
        super.onNegative();
        if (finishOnCancel) {
            activity.finish();
        }
    }

    @Override
    public void onPositive() {
        // 跳转
        Permissions.compat(activity)
                .createRequest()
                .settings()
                .setCallback(new RationaleExitProceedCallback(this))
                .start();
    }

}
