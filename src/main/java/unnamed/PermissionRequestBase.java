/*
 * Holds the rationale, granted and denied callbacks of an overlay-permission request and fires
 * them for subclasses. Callers chain rationale, onGranted and onDenied, then call start. The
 * subclass decides when to call showRationale, callbackSucceed and callbackFailed. Each callback
 * is optional, and a missing one is skipped.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.jalmelio.gelivable.base.util.permissions.RationaleController;
import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

/**
 * Callbacks and rationale of an overlay permission request. Without a rationale the request goes
 * on at once.
 */
abstract class PermissionRequestBase implements PermissionRequester {

    private final PermissionHelper source;
    private RationaleHandler<Void> rationale;
    private ResultCallback<Void> granted;
    private ResultCallback<Void> denied;

    PermissionRequestBase(PermissionHelper source) {
        this.source = source;
    }

    /**
     * Returns true below Android 6.0 without asking Settings, since that API does not exist there;
     * the short-circuit keeps canDrawOverlays from being called on older versions.
     */
    static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Each setter replaces any earlier value and returns this so calls can be chained; a later
     * call wins.
     */
    @Override
    public PermissionRequester rationale(RationaleHandler<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionRequester onGranted(ResultCallback<Void> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public PermissionRequester onDenied(ResultCallback<Void> denied) {
        this.denied = denied;
        return this;
    }

    /**
     * Shows the rationale with the helper's Context and null data. The handler then resumes
     * through the controller.
     */
    final void showRationale(RationaleController controller) {
        if (rationale == null) {
            controller.execute();
        } else {
            rationale.showRationale(source.getContext(), null, controller);
        }
    }

    /**
     * Void callbacks always receive null.
     */
    final void callbackSucceed() {
        if (granted != null) {
            granted.accept(null);
        }
    }

    final void callbackFailed() {
        if (denied != null) {
            denied.accept(null);
        }
    }
}
