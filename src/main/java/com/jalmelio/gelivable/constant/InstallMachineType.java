/*
 * Maps two machine kinds to codes 102 and 101 with a label each, and resolves an int code back to
 * its constant.
 */
package com.jalmelio.gelivable.constant;

/**
 * @see #fromCode(int)
 */
public enum InstallMachineType {
    SY(102, "商用空调"),
    JY(101, "家用空调"),
    ;

    private final int code;
    private final String desc;

    InstallMachineType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order. An unmatched code such as 0 falls back to SY instead of null, so it
     * reads the same as 102.
     */
    public static InstallMachineType fromCode(int typeId) {
        for (InstallMachineType item : InstallMachineType.values()) {
            if (item.getCode() == typeId) {
                return item;
            }
        }
        return SY;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
