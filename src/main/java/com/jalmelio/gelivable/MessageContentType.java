/*
 * Fixed set of four message categories. Each pairs a numeric code (1 to 4 in declaration order)
 * with a display title, an icon drawable resource and a description text, read through getters.
 */
package com.jalmelio.gelivable;

public enum MessageContentType {
    INSTALL_TYPE(1, "安装单", R.drawable.ic_msg_install,"您有一个新的安装单，请及时处理"),
    REPAIR_TYPE(2, "维修单", R.drawable.ic_msg_repair,"您有一个新的维修单，请及时处理"),
    SUPERVISE_TYPE(3, "监理单", R.drawable.ic_msg_supervise,"您有一个新的监理单，请及时处理"),
    NORMAL_TYPE(4, "公告通知", R.drawable.ic_msg_normal,"内容内容内容内容内容内容内容内容...");

    /**
     * Arguments come in the order code, title, icon, description, which differs from the field
     * declaration order below.
     */
    MessageContentType(int code, String title, int iconRes, String desc) {
        this.code = code;
        this.title = title;
        this.iconRes = iconRes;
        this.desc = desc;
    }

    private final int code;
    private final String title;
    private final String desc;
    private final int iconRes;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
