/*
 * Runs an overlay permission request for a PermissionHelper host. start reports at once when
 * host.canDrawOverlays is true, and otherwise shows a rationale. execute opens the overlay request
 * through PermissionActivity, and the settings callback rechecks 100 ms later on a shared
 * DelayedRunner.
 */
package unnamed;

import android.annotation.TargetApi;

import com.jalmelio.gelivable.base.util.permissions.PermissionActivity;
import com.jalmelio.gelivable.base.util.permissions.RationaleController;

class OverlayPermissionRequester extends PermissionRequestBase implements RationaleController, PermissionActivity.PermissionSettingListener {
    private static final DelayedRunner mainHandler = new DelayedRunner();
    private PermissionHelper host;

    OverlayPermissionRequester(PermissionHelper host) {
        super(host);
        this.host = host;
    }

    private void proceedIfGranted() {
        // Success needs both host.canDrawOverlays and PermissionRequestBase.hasOverlayPermission;
        // if either fails, failure is reported.
        if (this.host.canDrawOverlays() && PermissionRequestBase.hasOverlayPermission(this.host.getContext())) {
            this.callbackSucceed();
        } else {
            this.callbackFailed();
        }

    }

    @Override
    public void cancel() {
        this.callbackFailed();
    }

    @Override
    public void onRequestCallback() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OverlayPermissionRequester.this.proceedIfGranted();
            }
        }, 100L);
    }

    @Override
    @TargetApi(23)
    public void execute() {
        PermissionActivity.requestOverlay(this.host.getContext(), this);
    }

    @Override
    public void start() {
        if (this.host.canDrawOverlays()) {
            this.proceedIfGranted();
        } else {
            // Passes itself as the RationaleController, whose cancel reports failure and whose
            // execute opens the request.
            this.showRationale(this);
        }

    }
}
