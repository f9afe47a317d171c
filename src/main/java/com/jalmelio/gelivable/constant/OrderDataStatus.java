/*
 * Three order data states with codes 1100, 1110 and 1120. Only the code is readable from outside.
 */
package com.jalmelio.gelivable.constant;

public enum OrderDataStatus {
    COMMITTED(1100, "已提交"),
    INVALID(1110, "作废"),
    FINISH(1120, "已完工"),
    ;

    private final int code;
    private final String desc;

    OrderDataStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }
}
