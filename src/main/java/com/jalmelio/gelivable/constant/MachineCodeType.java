/*
 * Pairs the inside barcode kind (code 1) and the outside kind (code 2) with a label and a default
 * drawable id. Getters expose all three values, but there is no lookup from a code back to its
 * constant.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

public enum MachineCodeType {
    INSIDE_CODE(1, "内机条码", R.drawable.img_machine_inside_code_default),
    OUTSIDE_CODE(2, "外机条码", R.drawable.img_machine_outside_code_default),
    ;

    private final int code;
    private final String desc;
    private final int defaultRes;

    MachineCodeType(int code, String desc, int defaultRes) {
        this.code = code;
        this.desc = desc;
        this.defaultRes = defaultRes;
    }

    public int getCode() {
        return code;
    }

    public int getDefaultRes() {
        return defaultRes;
    }

    public String getDesc() {
        return desc;
    }
}
