/*
 * Checks a set of permissions once and reports the outcome through optional callbacks. Callers set
 * it up with withPermissions, onGranted and onDenied, each returning this for chaining, and then
 * call start. start asks a shared AppOpsPermissionChecker about each permission, using the
 * helper's context. If every permission is held, the granted callback gets the full list;
 * otherwise the denied callback gets only those not held. start itself prompts for nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

class PermissionRequestImpl implements PermissionRequest {
    /**
     * Static, so every request shares this one checker.
     */
    private static final PermissionChecker permissionChecker = new AppOpsPermissionChecker();

    private String[] permissions;
    private PermissionHelper request;
    private ResultCallback<List<String>> grantedCallback;
    private ResultCallback<List<String>> deniedCallback;

    PermissionRequestImpl(PermissionHelper request) {
        this.request = request;
    }

    private void notifyDenied(List<String> permissions) {
        if (deniedCallback != null) {
            deniedCallback.accept(permissions);
        }
    }

    private void notifyGranted() {
        if (grantedCallback != null) {
            // Arrays.asList wraps the array passed to withPermissions, so the list is backed by
            // that array rather than copied.
            List<String> permissions = Arrays.asList(this.permissions);
            grantedCallback.accept(permissions);
        }
    }

    /**
     * Keeps the input order. Example: given A, B and C with only B held, the result is [A, C].
     */
    private static List<String> filterUngranted(final PermissionHelper source, final String... permissions) {
        List<String> list = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!permissionChecker.hasPermission(source.getContext(), permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    @Override
    public PermissionRequest onDenied(ResultCallback<List<String>> deniedCallback) {
        this.deniedCallback = deniedCallback;
        return this;
    }

    @Override
    public PermissionRequest onRationale(RationaleHandler<List<String>> rationaleHandler) {
        return this;
    }

    @Override
    public PermissionRequest onGranted(ResultCallback<List<String>> grantedCallback) {
        this.grantedCallback = grantedCallback;
        return this;
    }

    @Override
    public PermissionRequest withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }


    @Override
    public void start() {
        // withPermissions must be called before start, since a null array makes the loop throw. An
        // empty array gives an empty list, so the granted callback runs with an empty list.
        List<String> ungranted = filterUngranted(request, permissions);
        if (ungranted.isEmpty()) {
            notifyGranted();
        } else {
            notifyDenied(ungranted);
        }
    }
}
