/*
 * Nine work order types with codes 1 to 9. Each holds a label, an optional interface path and the
 * drawable id for a title background.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

public enum WorkOrderTypeEnum {
    ALL(1, "全部", null, 0),
    INSTALL(2, "安装", null, R.drawable.shape_install_order_bg),
    REPAIR(3, "维修", null, R.drawable.shape_repair_order_bg),
    SUPERVISE(4, "监理", null, R.drawable.shape_supervise_order_bg),
    DISPATCHING(5, "配送", "peisong", R.drawable.shape_dispatch_order_bg),
    ONLINE_EXCHANGE(6, "线上退换货", "onlineChange", R.drawable.shape_online_exchange_order_bg),
    OFFLINE_EXCHANGE(7, "线下退换货", "tuihuanhuo", R.drawable.shape_online_exchange_order_bg),
    GROUP_EXCHANGE(8, "总部退换货", "zbthh", R.drawable.shape_online_exchange_order_bg),
    CALLBACK(9, "回收", null, R.drawable.shape_callback_order_bg),


    ;

    private String orderTypeName;
    private int code;
    /**
     * This is null for ALL, INSTALL, REPAIR, SUPERVISE and CALLBACK, so any caller using it must
     * handle null.
     */
    private String interfacePath;
    /**
     * ALL stores 0, which is not a valid drawable id. The three exchange types share one
     * background drawable.
     */
    private int orderTitleBgRes;

    WorkOrderTypeEnum(int code, String orderTypeName, String interfacePath, int orderTitleBgRes) {
        this.orderTypeName = orderTypeName;
        this.code = code;
        this.interfacePath = interfacePath;
        this.orderTitleBgRes = orderTitleBgRes;
    }

    public int getCode() {
        return code;
    }

    public String getInterfacePath() {
        return interfacePath;
    }

    public int getOrderTitleBgRes() {
        return orderTitleBgRes;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }
}
