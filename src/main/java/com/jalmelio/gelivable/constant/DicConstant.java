/*
 * Pairs each of three constants with an int code and a string value. Callers read both through
 * getters, so the strings must stay exactly as written.
 */
package com.jalmelio.gelivable.constant;

public enum DicConstant {
    SYS_TROUBLE(1, "sys_fault"),
    NON_SYS_TROUBLE(2, "non_sys_fault"),
    LENGTH_BRAND(3, "lm_barand"),
    ;

    private final int code;
    private final String value;

    DicConstant(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
