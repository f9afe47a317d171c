/*
 * Retry hook for RationaleCallback. onRetry ignores the list it receives and repeats the whole
 * original request with the callback's stored permissions, flag and listener.
 */
package com.jalmelio.gelivable.base.util.permissions;

import java.util.List;

/**
 * <p>
 *     提权回调辅助对象
 * </p>
 */
class RetryRationaleListener implements PermissionManager.RetryListener {

    final RationaleCallback callback;

    RetryRationaleListener(RationaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry(List<String> data) {
        RationaleCallback c = this.callback;
        c.manager.requestPermissionsWithRationale(c.activity, c.permissions, c.finishOnCancel, c.listener);
    }

}
