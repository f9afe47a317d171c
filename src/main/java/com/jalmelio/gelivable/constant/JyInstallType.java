/*
 * Three install scopes with codes 1 to 3 and labels. Only the label can be read from outside,
 * through getDesc.
 */
package com.jalmelio.gelivable.constant;

/**
 * 安装工单详情内机，外机
 */
public enum JyInstallType {
    INSTALL_JY_TOTAL(1, "安装整机"),
    INSTALL_JY_INSIDE(2, "安装内机"),
    INSTALL_JY_OUTSIDE(3, "安装外机")
    ;

    private final int code;
    private final String desc;

    JyInstallType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
