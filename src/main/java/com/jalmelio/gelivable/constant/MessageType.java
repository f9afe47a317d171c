package com.jalmelio.gelivable.constant;

/**
 * Message categories of the message centre, one tab each, in this order.
 */
public enum MessageType {
    INSTALL("安装单"),
    REPAIR("维修单"),
    SUPERVISE("监理单"),
    NOTICE("公告"),
    ;

    private final String title;

    MessageType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
