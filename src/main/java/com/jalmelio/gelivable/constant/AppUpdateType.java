/*
 * Enumerates the app update modes; each pairs an int code with a string type, and getType exposes
 * only the string.
 */
package com.jalmelio.gelivable.constant;

/**
 * 软件更新
 */
public enum AppUpdateType {
    DEFAULT(1, "DEFAULT"),
    FORCE(2, "FORCE"),// 强制更新
    ALERT(3, "ALERT");

    private final int code;
    private final String type;

    AppUpdateType(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
