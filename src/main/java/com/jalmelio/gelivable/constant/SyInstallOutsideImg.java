/*
 * Lists eight photo slots: four with type 2, then four with type 3. Each carries a position, an
 * index, a drawable id, a numbered title and an instruction text. byOutsideIndex searches only
 * type 2 and byInsideIndex searches only type 3. Because each group holds positions 0 to 3 exactly
 * once, a valid position selects one entry per group.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

/**
 * 商用安装图片
 */
public enum SyInstallOutsideImg {

    /**
     * The circled numbers in the titles run ① to ⑧ across both groups, while position restarts at
     * 0 in each group. For example, MACHINE_INDOOR_PIC is ⑤ but has position 0.
     */
    OUTDOOR_MACHINE(0, 0, 2, R.drawable.img_outdoor_machine, "①室外机固定图", "(要求拍摄安装基础、减震垫和螺栓固定照片)"),
    SOFT_CONNECT_PIPE(1, 1, 2, R.drawable.img_soft_connect_pipe, "②冷凝水管软接图", "(要求拍摄冷凝水管软接图片，软接使用卡箍固定)"),
    POWER_SUPPLY(2, 2, 2, R.drawable.img_power_supply, "③外机电源接线图", "(要求拍摄电源线、信号线进过压线夹可靠固定图片)"),
    CLOG_EXIT_PIPE(3, 3, 2, R.drawable.img_clog_exit_pipe, "④外机出管处封堵图", "(要求拍摄使用自带挡鼠板封堵外机出管处图片)"),
    MACHINE_INDOOR_PIC(0, 0, 3, R.drawable.img_machine_indoor_pic, "⑤室内机安装图", "(要求拍摄安装基础、减震垫和螺栓固定照片)"),
    SOFT_CONNECT_PIPE_DRAW(1, 1, 3, R.drawable.img_soft_connect_pipe_draw, "⑥冷凝水管软接图", "(要求拍摄冷凝水管软接图片，软接使用卡箍固定)"),
    INDOOR_MACHINE_WALK_TUBE(2, 2, 3, R.drawable.img_indoor_machine_walk_tube, "⑦室内机走管图", "(要求拍摄电源线、信号线进过压线夹可靠固定图片)"),
    SYS_VACUUM(3, 3, 3, R.drawable.img_sys_vacuum, "⑧系统抽真空图", "(要求拍摄使用自带挡鼠板封堵外机出管处图片)"),
    ;

    /**
     * In every constant, position and index hold equal values from 0 to 3. The two lookups match
     * on position only.
     */
    private final int position;
    private final int index;
    private final int type;// 2外机，3内机
    private final int picRes;
    private final String title;
    private final String desc;

    SyInstallOutsideImg(int position, int index, int type, int picRes, String title, String desc) {
        this.position = position;
        this.index = index;
        this.type = type;
        this.picRes = picRes;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Scans for type 3. For example, 2 returns INDOOR_MACHINE_WALK_TUBE. A position outside 0 to 3
     * returns null, so callers must check the result.
     */
    public static SyInstallOutsideImg byInsideIndex(int position) {
        for (int i = 0; i < SyInstallOutsideImg.values().length; i++) {
            SyInstallOutsideImg item = SyInstallOutsideImg.values()[i];
            if (position == item.position && item.type == 3) {
                return item;
            }
        }
        return null;
    }

    /**
     * The type 2 counterpart, e.g. 0 returns OUTDOOR_MACHINE. An out-of-range position gives null.
     */
    public static SyInstallOutsideImg byOutsideIndex(int position) {
        for (int i = 0; i < SyInstallOutsideImg.values().length; i++) {
            SyInstallOutsideImg item = SyInstallOutsideImg.values()[i];
            if (position == item.position && item.type == 2) {
                return item;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }

    public int getPicRes() {
        return picRes;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
