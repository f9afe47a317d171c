/*
 * Each of the two constants links a code to a warranty flag, so callers get the flag from the
 * chosen kind. For example, OUTSIDE_ISSUE gives code 2 and flag 1.
 */
package com.jalmelio.gelivable.constant;

/**
 * 维修工单扩展类型
 */
public enum RepairExtendType {
    INSIDE_INSTALL_ISSUE(1, "保内安装问题", 0),
    OUTSIDE_ISSUE(2, "保外质量问题", 1);

    private final int code;
    private final String desc;
    private final int warrantyFlag;// 用来区分保修期：0保内 1保外

    RepairExtendType(int code, String desc, int warrantyFlag) {
        this.code = code;
        this.desc = desc;
        this.warrantyFlag = warrantyFlag;
    }

    public int getCode() {
        return code;
    }

    public int getWarrantyFlag() {
        return warrantyFlag;
    }
}
