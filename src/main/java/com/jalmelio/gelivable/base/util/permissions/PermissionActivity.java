package com.jalmelio.gelivable.base.util.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Invisible activity that asks for runtime permissions or opens a settings page, then calls the
 * listener back and closes.
 */
public final class PermissionActivity extends Activity {

    private static final String KEY_TYPE = "permission_type";
    private static final String KEY_PERMISSIONS = "permission_names";
    private static final int TYPE_PERMISSION = 1;
    private static final int TYPE_SETTING = 2;
    private static final int TYPE_INSTALL = 3;
    private static final int TYPE_OVERLAY = 4;

    private static PermissionSettingListener listener;

    public static void requestPermission(Context context, String[] permissions, PermissionSettingListener l) {
        start(context, TYPE_PERMISSION, permissions, l);
    }

    public static void permissionSetting(Context context, PermissionSettingListener l) {
        start(context, TYPE_SETTING, null, l);
    }

    public static void requestInstall(Context context, PermissionSettingListener l) {
        start(context, TYPE_INSTALL, null, l);
    }

    public static void requestOverlay(Context context, PermissionSettingListener l) {
        start(context, TYPE_OVERLAY, null, l);
    }

    public static void requestAlertWindow(Context context, PermissionSettingListener l) {
        start(context, TYPE_OVERLAY, null, l);
    }

    private static void start(Context context, int type, String[] permissions, PermissionSettingListener l) {
        listener = l;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        switch (getIntent().getIntExtra(KEY_TYPE, TYPE_SETTING)) {
            case TYPE_PERMISSION:
                requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
                break;
            case TYPE_INSTALL:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), 1);
                break;
            case TYPE_OVERLAY:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri), 1);
                break;
            default:
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri), 1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        done();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        done();
    }

    private void done() {
        PermissionSettingListener l = listener;
        listener = null;
        finish();
        if (l != null) {
            l.onRequestCallback();
        }
    }

    /**
     * Called when the request or the settings page returns.
     */
    public interface PermissionSettingListener {
        void onRequestCallback();
    }
}
