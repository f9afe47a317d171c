/*
 * Defines how callers ask whether one permission, several, or a list of them are granted for a
 * Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Tells whether permissions are granted.
 */
public interface PermissionChecker {

    boolean hasPermissions(Context context, String... permissions);

    boolean hasPermissionList(Context context, List<String> permissions);

    /**
     * Passes the single permission to the varargs form as a one-element array, so one
     * implementation answers both.
     */
    default boolean hasPermission(Context context, String permission) {
        return hasPermissions(context, permission);
    }
}
