/*
 * Maps page or tab names to constants by their tabName string. fromName falls back to EMPTY
 * whenever nothing matches.
 */
package com.jalmelio.gelivable.constant;

public enum TabType {
    EMPTY(""),
    INDEX("index"),
    WORK_ORDER("work_order"),
    STAGING("staging"),
    MINE("mine"),
    WORK_ORDER_TYPE("work_order_type"),
    INSTALL_ORDER_DETAIL("install_order_detail"),
    INSTALL_DATA_COLLECT("install_data_collect"),
    INSTALL_DATA_COLLECTED("install_data_collected"),
    INSTALL_ORDER_GO_FINISH("install_order_go_finish"),
    REPAIR_ORDER_DETAIL("repair_order_detail"),
    REPAIR_DATA_COLLECT("repair_data_collect"),
    REPAIR_DATA_COLLECTED("repair_data_collected"),
    REPAIR_ORDER_GO_FINISH("repair_order_go_finish"),
    SUPERVISE_DETAIL_BASIC("supervise_detail_basic"),
    SUPERVISE_DETAIL("supervise_detail"),

    MESSAGE_TYPE("message_type"),
    /**
     * This name differs from the constant's own name, so lookups must pass "accessory_detail_type"
     * exactly.
     */
    ACCESSORY_DETAIL("accessory_detail_type"),
    ;

    private String tabName;

    TabType(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Calls equals on each stored tabName with the argument as the parameter. A null argument
     * therefore matches nothing and returns EMPTY without throwing. An unknown name such as "foo"
     * also returns EMPTY.
     */
    public static TabType fromName(String name) {
        for (TabType item : TabType.values()) {
            if (item.getTabName().equals(name)) {
                return item;
            }
        }
        return EMPTY;
    }

    public String getTabName() {
        return tabName;
    }
}
