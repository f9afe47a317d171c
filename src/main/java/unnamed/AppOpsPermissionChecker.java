/*
 * Reports whether every requested permission is usable: each must be granted to this process and,
 * when the permission maps to an app op, that op must be in allowed or foreground mode for this
 * app. Below API 23 it answers true without checking, and an empty list also yields true.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class AppOpsPermissionChecker implements PermissionChecker {

    @Override
    public boolean hasPermissions(final Context context, final String... permissions) {
        return hasPermissionList(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermissionList(Context context, List<String> permissionList) {
        if (Build.VERSION.SDK_INT < 23) return true;
        AppOpsManager appOpsManager = null;
        for (String permission : permissionList) {
            final int permissionToCheck = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            if (permissionToCheck == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                // Permissions with no matching app op are decided by the runtime check alone.
                final String op = AppOpsManager.permissionToOp(permission);
                if (TextUtils.isEmpty(op)) {
                    continue;
                }

                // The AppOpsManager is fetched at most once per call, and only when an op actually
                // needs checking.
                if (appOpsManager == null) {
                    appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                }

                final int opMode = appOpsManager.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName());
                if (opMode != AppOpsManager.MODE_ALLOWED && opMode != AppOpsManager.MODE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }
}
