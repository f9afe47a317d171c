/*
 * Names three trouble media slots, with codes 1 to 3 and a label for each.
 */
package com.jalmelio.gelivable.constant;

public enum RepairTroubleImagePosition {
    TROUBLE_POSITION(1, "故障位置图片"),
    TROUBLE_PIC_OR_VIDEO(2, "噪音视频或者二代定频仪图片"),
    OTHER_PIC(3, "其他图片")
    ;

    private final int code;
    private final String desc;

    RepairTroubleImagePosition(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

}
