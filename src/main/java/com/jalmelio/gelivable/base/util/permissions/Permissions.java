/*
 * Static helpers for permission checks, content URIs and request entry points. Every check funnels
 * into one shared checker, either directly or through anyDenied, which first asks a
 * PermissionHelper for its Context. The compat methods wrap a platform Fragment, a Context or an
 * androidx Fragment in the matching helper and return a PermissionCompat for building requests.
 */
package com.jalmelio.gelivable.base.util.permissions;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import unnamed.AppOpsPermissionChecker;
import unnamed.ContextPermissionHelper;
import unnamed.FragmentPermissionHelper;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.SupportFragmentPermissionHelper;

/**
 * <p>
 * 权限检测/请求工具类
 * </p>
 */
public class Permissions {

    /**
     * Shared by every hasPermissions and hasDeniedPermissions overload below.
     */
    private static final PermissionChecker checker = new AppOpsPermissionChecker();

    /**
     * Private, so no instance can be created outside this class.
     */
    private Permissions() {
    }

    /**
     * Uses the fragment's activity as the Context for the URI lookup.
     */
    public static Uri getUri(Fragment mContext, File file) {
        return Permissions.getUri(mContext.getActivity(), file);
    }

    public static Uri getUri(Context mContext, File file) {
        Uri uri;
        // From API 24 (N) a FileProvider content URI is used. Its authority is the package name
        // plus ".file.path.share", for example "com.example.app.file.path.share", which must match
        // a provider declared in the manifest or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".file.path.share", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * androidx counterpart of getUri(Fragment, File), resolved through the fragment's Context.
     */
    public static Uri getUri2(androidx.fragment.app.Fragment mContext, File file) {
        return Permissions.getUri(mContext.getContext(), file);
    }

    /**
     * 是否有未授权的权限
     *
     * @return 是否有未授权的权限
     */
    public static boolean hasDeniedPermissions(Fragment fragment, List<String> perms) {
        // Each overload differs only in the helper that supplies the Context. The result is true
        // as soon as one permission is missing.
        PermissionHelper helper = new FragmentPermissionHelper(fragment);
        return anyDenied(helper, perms);
    }

    public static boolean hasDeniedPermissions(Fragment fragment, String... perms) {
        PermissionHelper helper = new FragmentPermissionHelper(fragment);
        return anyDenied(helper, perms);
    }

    public static boolean hasDeniedPermissions(Context context, List<String> perms) {
        PermissionHelper helper = new ContextPermissionHelper(context);
        return anyDenied(helper, perms);
    }

    public static boolean hasDeniedPermissions(Context context, String... perms) {
        PermissionHelper helper = new ContextPermissionHelper(context);
        return anyDenied(helper, perms);
    }

    /**
     * 是否有未授权的权限, android x
     *
     * @return 是否有未授权的权限
     */
    public static boolean hasDeniedPermissions2(androidx.fragment.app.Fragment fragment, List<String> perms) {
        PermissionHelper helper = new SupportFragmentPermissionHelper(fragment);
        return anyDenied(helper, perms);
    }

    public static boolean hasDeniedPermissions2(androidx.fragment.app.Fragment fragment, String... perms) {
        PermissionHelper helper = new SupportFragmentPermissionHelper(fragment);
        return anyDenied(helper, perms);
    }

    /**
     * True at the first permission not granted in the helper's context; an empty list gives false.
     */
    private static boolean anyDenied(PermissionHelper helper, List<String> perms) {
        for (String perm : perms) {
            if (!checker.hasPermission(helper.getContext(), perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Array twin of the List version. For example, {CAMERA, RECORD_AUDIO} with only audio missing
     * checks both and returns true, and an empty array returns false.
     */
    private static boolean anyDenied(PermissionHelper helper, String[] perms) {
        for (String perm : perms) {
            if (!checker.hasPermission(helper.getContext(), perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求检查权限
     *
     * @param perms 该组所有的权限
     */
    public static boolean hasPermissions(Fragment context, String... perms) {
        // Resolves the fragment's activity and checks against that Context.
        return Permissions.hasPermissions(context.getActivity(), perms);
    }

    /**
     * 请求检查权限
     *
     * @param perms 各组权限
     */
    public static boolean hasPermissions(Fragment context, String[]... perms) {
        return Permissions.hasPermissions(context.getActivity(), perms);
    }

    /**
     * 请求检查权限
     *
     * @param perms 该组所有的权限
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Passes the whole array to the checker in one call.
        return checker.hasPermissions(context, perms);
    }

    /**
     * 请求检查权限
     *
     * @param perms 各组权限
     */
    public static boolean hasPermissions(Context context, String[]... perms) {
        // Each inner array is one group checked as a whole. The first group with a missing
        // permission returns false, and an empty set of groups returns true.
        for (String[] perm : perms) {
            if (!checker.hasPermissions(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求检查权限, fragment x
     *
     * @param perms 该组所有的权限
     */
    public static boolean hasPermissions2(androidx.fragment.app.Fragment context, String... perms) {
        // androidx fragments supply their Context through getContext().
        return Permissions.hasPermissions(context.getContext(), perms);
    }

    /**
     * 请求检查权限, fragment x
     *
     * @param perms 各组权限
     */
    public static boolean hasPermissions2(androidx.fragment.app.Fragment context, String[]... perms) {
        return Permissions.hasPermissions(context.getContext(), perms);
    }

    /**
     * 前往设置页的请求
     */
    @Deprecated
    public static PermissionRequest request(Fragment context) {
        // Deprecated shortcut that goes straight to the settings request.
        return Permissions.compat(context).createRequest().settings();
    }

    /**
     * 前往设置页的请求
     */
    @Deprecated
    public static PermissionRequest request(Context context) {
        return Permissions.compat(context).createRequest().settings();
    }

    /**
     * 前往设置页的请求, fragment x
     */
    @Deprecated
    public static PermissionRequest request2(androidx.fragment.app.Fragment context) {
        // androidx form of request(Context), built through compat2.
        return Permissions.compat2(context).createRequest().settings();
    }

    /**
     * 创建权限请求的入口
     */
    public static PermissionCompat compat(Fragment context) {
        // Each call wraps the caller in a new helper and a new PermissionCompat; nothing is
        // cached.
        return new PermissionCompat(new FragmentPermissionHelper(context));
    }

    /**
     * 创建权限请求的入口
     */
    public static PermissionCompat compat(Context context) {
        return new PermissionCompat(new ContextPermissionHelper(context));
    }

    /**
     * 创建权限请求的入口, fragment x
     */
    public static PermissionCompat compat2(androidx.fragment.app.Fragment context) {
        // For androidx fragments; the compat(Fragment) overload takes android.app.Fragment.
        return new PermissionCompat(new SupportFragmentPermissionHelper(context));
    }
}
