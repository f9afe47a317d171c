/*
 * Selectable user attribute for SelectorDialog: the list shows yhsxmc, and picking it yields id as
 * text.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.util.SelectorDialog;

public class UserPropInfo implements SelectorDialog.SelectorItem {
    public Integer id;
    public String yhsxmc;
    public String yhsxmcvl;
    public Integer pxdj;
    public Integer ifdx;
    public String flag;
    public Integer rols;
    public String cjdt;
    public String cjwdno;

    @Override
    public String getTitle() {
        return yhsxmc;
    }

    /**
     * Concatenating with an empty string turns a null id into the text "null" instead of throwing.
     */
    @Override
    public String getValue() {
        return "" + id;
    }

}
