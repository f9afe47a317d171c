package unnamed;

import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

/**
 * Request for the permission to draw over other apps.
 */
public interface PermissionRequester {

    PermissionRequester rationale(RationaleHandler<Void> rationale);

    PermissionRequester onGranted(ResultCallback<Void> granted);

    PermissionRequester onDenied(ResultCallback<Void> denied);

    void start();
}
