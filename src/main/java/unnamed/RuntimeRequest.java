/*
 * Builds a permission request through chained setters, then start() narrows the requested
 * permissions to those the shared checker reports missing. It optionally shows the rationale
 * handler first and hands the missing ones to PermissionActivity, passing itself as the listener
 * it reports back to. The no-request and rationale-cancel paths call onRequestCallback directly.
 * That callback re-checks every permission instead of reading a request result, so the outcome is
 * what the checker sees at that moment.
 */
package unnamed;

import android.os.Build;

import com.jalmelio.gelivable.base.util.permissions.PermissionActivity;
import com.jalmelio.gelivable.base.util.permissions.RationaleController;
import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet. onGranted receives all of them once every one
 * is granted; otherwise onDenied receives the ones still missing. The rationale is shown first when
 * the system says so for any of them.
 */
public class RuntimeRequest implements PermissionActivity.PermissionSettingListener {

    /**
     * One static checker instance serves every request.
     */
    private static final PermissionChecker checker = new AppOpsPermissionChecker();
    private final PermissionHelper source;
    private final String[] permissions;
    private RationaleHandler<List<String>> rationale;
    private ResultCallback<List<String>> granted;
    private ResultCallback<List<String>> denied;

    /**
     * The array is stored as given and is the list later passed, whole, to onGranted.
     */
    RuntimeRequest(PermissionHelper source, String[] permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    public RuntimeRequest rationale(RationaleHandler<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public RuntimeRequest onGranted(ResultCallback<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public RuntimeRequest onDenied(ResultCallback<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        final List<String> missing = getMissing();
        // Below API 23 there is no runtime request, so the checker's current answer decides the
        // outcome with no UI. The same holds when nothing is missing.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onRequestCallback();
            return;
        }
        // An OR over all missing permissions: for missing [A, B] with rationale flags false and
        // true, one true is enough to show the rationale.
        boolean showRationale = false;
        for (String permission : missing) {
            showRationale |= source.shouldShowRationale(permission);
        }
        // Without a handler, the rationale flag is ignored and the request goes straight out.
        if (rationale != null && showRationale) {
            rationale.showRationale(source.getContext(), missing, new RationaleController() {
                @Override
                public void cancel() {
                    // Cancelling skips the request, so the still-missing permissions reach
                    // onDenied.
                    onRequestCallback();
                }

                @Override
                public void execute() {
                    // RuntimeRequest.this is needed here because a bare this would be the
                    // controller.
                    PermissionActivity.requestPermission(source.getContext(), missing.toArray(new String[0]), RuntimeRequest.this);
                }
            });
        } else {
            PermissionActivity.requestPermission(source.getContext(), missing.toArray(new String[0]), this);
        }
    }

    @Override
    public void onRequestCallback() {
        List<String> missing = getMissing();
        if (missing.isEmpty()) {
            if (granted != null) {
                // Gets the full original list, not only those just requested: for [A, B] with A
                // already granted, onGranted receives [A, B].
                granted.accept(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            // Only the permissions still missing are passed.
            denied.accept(missing);
        }
    }

    private List<String> getMissing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checker.hasPermission(source.getContext(), permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
