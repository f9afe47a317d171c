/*
 * Membership level offered in SelectorDialog, shown by vipmc and picked by id.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.util.SelectorDialog;

public class VipInfo implements SelectorDialog.SelectorItem {
    public Integer id;
    public String vipmc;
    public Integer pxdj;
    public String cjdt;

    @Override
    public String getTitle() {
        return vipmc;
    }

    @Override
    public String getValue() {
        // With a null id this returns the text "null" rather than throwing.
        return String.valueOf(id);
    }
}
