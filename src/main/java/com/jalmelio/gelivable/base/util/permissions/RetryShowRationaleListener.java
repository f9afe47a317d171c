/*
 * Retry hook for ShowRationaleCallback. onRetry ignores its argument and re-enters through
 * requestPermissionsWithRationale, so the retried request uses that method's default rationale
 * dialog.
 */
package com.jalmelio.gelivable.base.util.permissions;

import java.util.List;

/**
 * <p>
 *     提权回调辅助对象
 * </p>
 */
class RetryShowRationaleListener implements PermissionManager.RetryListener {

    final ShowRationaleCallback callback;

    RetryShowRationaleListener(ShowRationaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry(List<String> data) {
        ShowRationaleCallback c = this.callback;
        c.manager.requestPermissionsWithRationale(c.activity, c.permissions, c.finishOnCancel, c.listener);
    }

}
