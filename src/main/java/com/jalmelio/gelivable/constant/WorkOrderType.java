/*
 * Three work order kinds identified only by their display name, with a lookup by that name.
 */
package com.jalmelio.gelivable.constant;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.util.StringUtils;

public enum WorkOrderType {
    INSTALL("安装"),
    REPAIR("维修"),
    SUPERVISE("监理");
    private String name;

    WorkOrderType(String name) {
        this.name = name;
    }

    @Nullable
    public static WorkOrderType fromName(String name) {
        for (WorkOrderType item : WorkOrderType.values()) {
            if (StringUtils.isEqual(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
