/*
 * Two media kinds for a trouble attachment: image is code 1 and video is code 2, each with a
 * label.
 */
package com.jalmelio.gelivable.constant;

public enum RepairTroubleType {
    IMAGE(1, "图片"),
    VIDEO(2, "视频")
    ;

    private final int code;
    private final String desc;

    RepairTroubleType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
