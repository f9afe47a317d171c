/*
 * Turns a list of Android permission strings into display labels for a rationale dialog.
 * Permissions that share a label are merged, so each label appears once, in the order its first
 * permission occurs. Strings that have no label pass through unchanged.
 */
package com.jalmelio.gelivable.base.util.permissions;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Readable names of permissions, for the rationale dialogs.
 */
public final class PermissionNameResolver {

    private PermissionNameResolver() {
    }

    /**
     * One name per permission kind, in the order first met.
     */
    public static List<String> getDeniedNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getName(permission);
            // List.contains keeps duplicates out of the result: for ACCESS_FINE_LOCATION,
            // ACCESS_COARSE_LOCATION, CAMERA the result has two entries, the location label and
            // then the camera label.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String getName(String permission) {
        // A switch on a String throws NullPointerException when the permission is null.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            default:
                return permission;
        }
    }
}
