package com.jalmelio.gelivable.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalmelio.gelivable.base.util.permissions.Permissions;

import java.io.File;

/**
 * App version lookup and APK installation through the system installer.
 */
public final class ApkInstaller {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private ApkInstaller() {
    }

    /**
     * versionName of this app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e);
            return "";
        }
    }

    /**
     * Opens the system installer for the APK; the file is shared through the app's FileProvider.
     */
    public static void installApk(Context context, File apk) {
        Uri uri = Permissions.getUri(context, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
