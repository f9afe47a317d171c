/*
 * Entry object bound to one PermissionHelper that hands out checkers, requesters and request
 * builders. The concrete checker and requester factories are chosen once, when the class is
 * loaded, from the running API level, and every instance shares them. Each instance contributes
 * only its helper.
 */
package com.jalmelio.gelivable.base.util.permissions;

import android.os.Build;

import unnamed.ImagePicker;
import unnamed.LegacyRequesterFactory;
import unnamed.MarshmallowRequesterFactory;
import unnamed.NewPermissionRequestFactory;
import unnamed.PermissionHelper;
import unnamed.PermissionRequestBuilder;
import unnamed.PermissionRequestFactory;
import unnamed.PermissionRequester;
import unnamed.RuntimeRequest;

/**
 * <p>
 * 权限整合类
 * </p>
 */
public class PermissionCompat {
    /**
     * 按系统版本选择的检查工厂
     */
    private static CheckerFactory checkerFactory;
    /**
     * 按系统版本选择的请求工厂
     */
    private static RequesterFactory requesterFactory;

    static {
        // API 26 (O) and above get NewPermissionRequestFactory for checks, and older releases get
        // PermissionRequestFactory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkerFactory = new NewPermissionRequestFactory();
        } else {
            checkerFactory = new PermissionRequestFactory();
        }
        // API 23 selects MarshmallowRequesterFactory. For example, API 22 falls through to
        // LegacyRequesterFactory.
        if (Build.VERSION.SDK_INT >= 23) {
            requesterFactory = new MarshmallowRequesterFactory();
        } else {
            requesterFactory = new LegacyRequesterFactory();
        }
    }

    // Permission source.
    private PermissionHelper source;

    PermissionCompat(PermissionHelper source) {
        this.source = source;
    }

    /**
     * 由版本对应的检查工厂创建
     */
    public ImagePicker check() {
        return checkerFactory.create(source);
    }

    /**
     * 由版本对应的请求工厂创建
     */
    public PermissionRequester request() {
        return requesterFactory.create(source);
    }

    /**
     * 请求权限
     */
    @Deprecated
    public RuntimeRequest requestPermissions(String... perms) {
        // Deprecated shortcut. Each call builds a fresh builder, so nothing is shared between two
        // calls.
        return createRequest().permissions(perms);
    }

    /**
     * 按组请求权限
     */
    @Deprecated
    public RuntimeRequest requestPermissions(String[]... perms) {
        return createRequest().permissionGroups(perms);
    }

    /**
     * 请求构造器
     */
    public PermissionRequestBuilder createRequest() {
        // Each call returns a new builder, and all of them are tied to this instance's helper.
        return new PermissionRequestBuilder(source);
    }

    public interface CheckerFactory {
        ImagePicker create(PermissionHelper source);
    }

    /**
     * Create RequesterFactory.
     */
    public interface RequesterFactory {
        PermissionRequester create(PermissionHelper source);
    }
}
