/*
 * Ties each of eight row kinds to a code from 1 to 8 and a layout resource id. findByCode maps a
 * code back to its constant.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

/**
 * 维修数据采集模板
 */
public enum RepairOrderTemplate {
    // 顶部头布局
    HEADER(1, R.layout.rv_repair_data_collect_template0),
    // 基本信息
    REPAIR_BASIC_INFO(2, R.layout.rv_repair_data_collect_template1),
    // 机型
    REPAIR_MACHINE_TYPE(3, R.layout.rv_repair_data_collect_template2),
    /**
     * This is the remark row, code 4, which uses template3. For every entry the layout suffix is
     * one below the code, from HEADER (1, template0) to code 8 (template7).
     */
    REPAIR_REMARK(4, R.layout.rv_repair_data_collect_template3),
    // 操作按钮
    REPAIR_BTN(5, R.layout.rv_repair_data_collect_template4),
    // 安装信息
    REPAIR_INSTALL_INFO(6, R.layout.rv_repair_data_collect_template5),
    // 安装故障信息
    REPAIR_INSTALL_TROUBLE_INFO(7, R.layout.rv_repair_data_collect_template6),
    // 安装故障附件
    REPAIR_INSTALL_TROUBLE_ATTACHMENT(8, R.layout.rv_repair_data_collect_template7),
    ;
    /**
     * Codes must stay unique, because findByCode returns the first match in declaration order.
     */
    private final int code;
    private final int resLayout;

    RepairOrderTemplate(int code, int resLayout) {
        this.code = code;
        this.resLayout = resLayout;
    }

    /**
     * This is an instance method, so it is called on some constant. For example,
     * HEADER.findByCode(4) returns REPAIR_REMARK. An unknown code falls back to HEADER, not null.
     */
    public RepairOrderTemplate findByCode(int code) {
        for (RepairOrderTemplate item : RepairOrderTemplate.values()) {
            if (item.code == code) {
                return item;
            }
        }
        return HEADER;
    }

    public int getCode() {
        return code;
    }

    public int getResLayout() {
        return resLayout;
    }
}
