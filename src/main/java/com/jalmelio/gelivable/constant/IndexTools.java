/*
 * Defines ten tool entries in a fixed declaration order. Each one bundles an int code, a drawable
 * resource id, a label and a ClickAction. A caller reads the resource and label for display and
 * runs getClickFunc().onClick to act on the entry. Five of the actions build an ARouter path and
 * call navigation() to open that page.
 */
package com.jalmelio.gelivable.constant;

import com.jalmelio.gelivable.R;

import com.alibaba.android.arouter.launcher.ARouter;

public enum IndexTools {
    /**
     * Each routing action gets the ARouter singleton, builds the literal path and navigates. The
     * path must match the one registered for the target page, character for character. None of
     * these actions reads the code argument.
     */
    REBOOT_PSW(1, R.drawable.ic_index_tool_1, "开机密码", new ClickAction() {
        @Override
        public void onClick(int code) {
            ARouter.getInstance().build("/page/power/on/psw/record").navigation();
        }
    }),
    THIRTY_PSW(2, R.drawable.ic_index_tool_2, "30位密码", new ClickAction() {
        @Override
        public void onClick(int code) {
            ARouter.getInstance().build("/page/thirty/bit/code/query").navigation();
        }
    }),
    GUARANTEE_PERIOD(3, R.drawable.ic_index_tool_3, "保修期查询", new ClickAction() {
        @Override
        public void onClick(int code) {

        }
    }),
    QUALITY_MANAGEMENT(4, R.drawable.ic_index_tool_4, "质量管理", new ClickAction() {
        @Override
        public void onClick(int code) {

        }
    }),
    DATABASE(5, R.drawable.ic_index_tool_5, "资料库", new ClickAction() {
        @Override
        public void onClick(int code) {

        }
    }),
    E_BURNING(6, R.drawable.ic_index_tool_6, "E盘烧录", new ClickAction() {
        @Override
        public void onClick(int code) {

        }
    }),
    OFFLINE_ORDER(7, R.drawable.ic_index_tool_7, "离线工单", new ClickAction() {
        @Override
        public void onClick(int code) {

        }
    }),
    FITTINGS_CHECK(8, R.drawable.ic_index_tool_8, "配件查询", new ClickAction() {
        @Override
        public void onClick(int code) {
            ARouter.getInstance().build("/page/accessory/query").navigation();
        }
    }),
    FITTINGS_LIST(9, R.drawable.ic_index_tool_9, "配件清单", new ClickAction() {
        @Override
        public void onClick(int code) {
            ARouter.getInstance().build("/page/accessory/list/query").navigation();
        }
    }),
    NOTIFY_MSG(10, R.drawable.ic_index_tool_10, "通知公告", new ClickAction() {
        @Override
        public void onClick(int code) {
            ARouter.getInstance().build("/page/message").navigation();
        }
    }),
    ;

    /**
     * These fields are not final, but only the constructor assigns them, so each constant's values
     * stay fixed once the enum is initialised.
     */
    private int res;
    private int code;
    private String desc;
    private ClickAction clickFunc;

    /**
     * The parameters come in the order code then res, while the fields are declared res first.
     * Every constant passes its code first, e.g. NOTIFY_MSG passes 10 before its icon.
     */
    IndexTools(int code, int res, String desc, ClickAction clickFunc) {
        this.res = res;
        this.code = code;
        this.desc = desc;
        this.clickFunc = clickFunc;
    }

    /**
     * The returned action takes any int. The five routing actions ignore that value and only open
     * their route.
     */
    public ClickAction getClickFunc() {
        return clickFunc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getRes() {
        return res;
    }
}
