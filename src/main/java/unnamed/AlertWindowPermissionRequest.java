/*
 * Runs an overlay-window permission request through a fixed sequence. If the permission is already
 * held, it reports success at once. Otherwise it shows a rationale, and from there either cancel
 * reports failure or execute asks PermissionActivity to request the alert-window permission. When
 * PermissionActivity calls back, the permission is re-checked after a delay, and that check alone
 * decides success or failure through the base class callbacks.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import com.jalmelio.gelivable.base.util.permissions.PermissionActivity;
import com.jalmelio.gelivable.base.util.permissions.RationaleController;

class AlertWindowPermissionRequest extends PermissionRequestBase implements RationaleController, PermissionActivity.PermissionSettingListener {

    /**
     * The runner is static, so every request shares one runner for its delayed re-check.
     */
    private static final DelayedRunner delayedRunner = new DelayedRunner();
    private PermissionHelper host;

    AlertWindowPermissionRequest(PermissionHelper host) {
        super(host);
        this.host = host;
    }

    @Override
    public void start() {
        if (hasOverlayPermission(host.getContext())) {
            // 若已有权限，直接执行
            callbackSucceed();
        }
        else {
            // 若无权限，申请
            showRationale(this);
        }
    }

    @Override
    public void cancel() {
        callbackFailed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void execute() {
        // The request passes itself as the settings listener, so the outcome arrives in
        // onRequestCallback.
        PermissionActivity.requestAlertWindow(host.getContext(), this);
    }

    @Override
    public void onRequestCallback() {
        // The grant is not read at the moment of the callback; retryCheck runs after the 100
        // passed to postDelayed.
        delayedRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCheck();
            }
        }, 100);
    }

    private void retryCheck() {
        if (hasOverlayPermission(host.getContext())) {
            // 有权限
            callbackSucceed();
        }
        else {
            // 无权限
            callbackFailed();
        }
    }
}
