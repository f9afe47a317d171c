/*
 * Describes one tab: its type, display name, icon resource id and optional work order type. It is
 * filled through one of three constructors and later updated by setData.
 */
package com.jalmelio.gelivable.data.bean;

import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;

public class TabInfo {
    public TabType type;
    public WorkOrderTypeEnum workOrderTypeEnum;
    public int tag;
    public String key;
    public String name;
    public int drawable;/*tab图标id*/

    public TabInfo(TabType type) {
        this.type = type;
        // Only this constructor fills key, from the tab type's name; name stays null until setData
        // runs.
        this.key = type.getTabName();
    }

    public TabInfo(TabType type, String name) {
        this.type = type;
        this.name = name;
    }

    public TabInfo(TabType type, String name, int drawable) {
        this.type = type;
        this.name = name;
        this.drawable = drawable;
    }

    public void setData(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public void setData(String name, int drawable, WorkOrderTypeEnum workOrderTypeEnum) {
        this.name = name;
        this.drawable = drawable;
        this.workOrderTypeEnum = workOrderTypeEnum;
    }
}
