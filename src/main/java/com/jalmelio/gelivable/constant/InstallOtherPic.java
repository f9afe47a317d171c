/*
 * Lists six extra install photos, each with a drawable id, a label, a group type and a slot index.
 * The type splits them into two groups of three, 4 and 5, and both groups reuse slot indexes 0 to
 * 2. ofInside and ofOutside find a slot within one group.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

public enum InstallOtherPic {
    MACHINE_INSIDE_OUT_WALL(R.drawable.img_machine_inside_out_wall, "内机出墙管", 4, 0),
    PHASE_DETECTOR(R.drawable.img_phase_detector, "相位检测仪", 4, 1),
    POWER_PLUS_LINE(R.drawable.img_power_plus_line, "电源加长线", 4, 2),
    PICK_UP_SUCTION(R.drawable.img_pick_up_suction, "抽真空", 5, 0),
    OUTSIDE_WALL_HOLE(R.drawable.img_outside_wall_hole, "外机墙洞", 5, 1),
    MACHINE_OUTSIDE_POSITION(R.drawable.img_machine_outside_position, "外机位置", 5, 2),
    ;

    private final int res;
    private final String text;
    /**
     * This is the group key the lookups match on: ofInside accepts only 4 and ofOutside accepts
     * only 5.
     */
    private final int type;
    private final int index;

    InstallOtherPic(int res, String text, int type, int index) {
        this.res = res;
        this.text = text;
        this.type = type;
        this.index = index;
    }

    /**
     * Returns the group-4 entry with the matching index, e.g. 1 gives PHASE_DETECTOR. Any index
     * outside 0 to 2 gives null, so callers must check the result.
     */
    public static InstallOtherPic ofInside(int index) {
        for (int i = 0; i < InstallOtherPic.values().length; i++) {
            InstallOtherPic item = InstallOtherPic.values()[i];
            if (index == item.index && item.type == 4) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does the same scan restricted to type 5, e.g. 2 gives MACHINE_OUTSIDE_POSITION. An
     * out-of-range index returns null.
     */
    public static InstallOtherPic ofOutside(int index) {
        for (int i = 0; i < InstallOtherPic.values().length; i++) {
            InstallOtherPic item = InstallOtherPic.values()[i];
            if (index == item.index && item.type == 5) {
                return item;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public int getRes() {
        return res;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
