/*
 * Fluent contract for a permission request: each configuring method returns the request, so
 * callbacks and permissions can be chained ahead of a final start() call.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.ResultCallback;
import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;

import java.util.List;

public interface PermissionRequest {
    PermissionRequest onGranted(ResultCallback<List<String>> action);

    PermissionRequest onDenied(ResultCallback<List<String>> action);

    PermissionRequest onRationale(RationaleHandler<List<String>> action);

    PermissionRequest withPermissions(String... permissions);

    void start();
}
