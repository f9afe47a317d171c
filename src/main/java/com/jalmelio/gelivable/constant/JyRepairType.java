/*
 * The repair counterpart of JyInstallType, using the same codes 1 to 3. Only the label can be
 * read, through getDesc.
 */
package com.jalmelio.gelivable.constant;

public enum JyRepairType {
    REPAIR_JY_TOTAL(1, "维修整机"),
    REPAIR_JY_INSIDE(2, "维修内机"),
    REPAIR_JY_OUTSIDE(3, "维修外机")
    ;

    private final int code;
    private final String desc;

    JyRepairType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
