/*
 * Three repair order kinds with codes 1 to 3, each with a label and a warranty period label. The
 * two in-warranty kinds share the same period string, so the period alone cannot tell them apart.
 */
package com.jalmelio.gelivable.constant;

public enum RepairOrderType {
    REPAIR_QUALITY_INSIDE_QUALITY_ISSUE(1, "保内质量问题", "保内"),
    REPAIR_QUALITY_INSIDE_INSTALL_ISSUE(2, "保内安装问题", "保内"),
    REPAIR_QUALITY_OUTSIDE_ISSUE(3, "保外维修问题", "保外"),
    ;

    private final int code;
    private final String desc;
    private final String period;

    RepairOrderType(int code, String desc, String period) {
        this.code = code;
        this.desc = desc;
        this.period = period;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPeriod() {
        return period;
    }
}
