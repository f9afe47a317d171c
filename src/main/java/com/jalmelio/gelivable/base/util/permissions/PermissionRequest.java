/*
 * Settings-page request. setCallback returns the request so that start() can be chained, as every
 * caller here does.
 */
package com.jalmelio.gelivable.base.util.permissions;

/**
 * <p>
 * 前往设置页的请求
 * </p>
 */
public interface PermissionRequest {

    PermissionRequest setCallback(ProceedCallback callback);

    void start();

    /**
     * 回调
     */
    interface ProceedCallback {
        void onProceed();
    }
}
