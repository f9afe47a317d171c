package com.jalmelio.gelivable.base.util.permissions;

import android.Manifest;

/**
 * Permission groups the app asks for.
 */
public final class PermissionNames {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asked for at start: camera, location, storage and phone.
     */
    public static final String[] DEFAULT = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Without these the app does not start its pages.
     */
    public static final String[] REQUIRED_PERMISSIONS = DEFAULT;

    private PermissionNames() {
    }
}
