/*
 * Membership option for SelectorDialog that uses vipmc as both the shown title and the returned
 * value.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.util.SelectorDialog;

public class VipInfo2 implements SelectorDialog.SelectorItem {
    public String vipmc;

    @Override
    public String getTitle() {
        return vipmc;
    }

    @Override
    public String getValue() {
        return vipmc;
    }
}
