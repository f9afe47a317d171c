/*
 * Two account kinds keyed by an int, 1 for main and 2 for sub, with a reverse lookup.
 */
package com.jalmelio.gelivable.constant;

public enum UserType {
    MAIN_ACCOUNT(1, "主账号"),
    BYPASS_ACCOUNT(2, "子账号");
    private final int userType;
    private final String desc;

    UserType(int userType, String desc) {
        this.userType = userType;
        this.desc = desc;
    }

    /**
     * Any value other than 1 or 2, e.g. 0, resolves to BYPASS_ACCOUNT, so unknown input is treated
     * as a sub account.
     */
    public static UserType fromValue(int value) {
        for (UserType item : UserType.values()) {
            if (item.userType == value) {
                return item;
            }
        }
        return BYPASS_ACCOUNT;
    }

    public String getDesc() {
        return desc;
    }

    public int getUserType() {
        return userType;
    }
}
