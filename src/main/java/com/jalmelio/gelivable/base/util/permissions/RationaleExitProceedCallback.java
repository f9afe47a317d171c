/*
 * Runs after the settings request started by RationaleExitDialog. When a retry listener exists, it
 * receives the stored missing permissions; with no listener nothing happens.
 */
package com.jalmelio.gelivable.base.util.permissions;

class RationaleExitProceedCallback implements PermissionRequest.ProceedCallback {

    final RationaleExitDialog dialog;

    RationaleExitProceedCallback(RationaleExitDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 设置流程结束后重新尝试
     */
    @Override
    public void onProceed() {
        RationaleExitDialog d = this.dialog;

        if (d.retryListener != null) {
            d.retryListener.onRetry(d.permissions);
        }
    }
}
