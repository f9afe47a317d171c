/*
 * Six order states with codes 0 to 5, ALL first, plus a reverse lookup from a numeric status.
 */
package com.jalmelio.gelivable.constant;

import java.io.Serializable;

/**
 * @see #fromCode(int)  工单持有状态
 */
public enum OrderStatus implements Serializable {
    ALL(0, "全部"),
    APPOINTMENT(1, "待预约"),
    TODAY(2, "今日上门"),
    NON_FINISH(3, "未完工"),
    FINISH(4, "已完工"),
    CLOSE(5, "已关闭"),

    ;
    private int code;
    private String desc;

    OrderStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Does a linear scan of values(). An unknown status such as 9 returns APPOINTMENT instead of
     * null, so out-of-range input silently reads as code 1.
     */
    public static OrderStatus fromCode(int status) {
        for (OrderStatus item : OrderStatus.values()) {
            if (item.getCode() == status) {
                return item;
            }
        }
        return APPOINTMENT;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
