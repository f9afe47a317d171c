/*
 * Shows a demand type in a SelectorDialog with lbmc as title and id as value; String.valueOf turns
 * a null id into the text "null".
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class DemandTypeInfo implements SelectorDialog.SelectorItem {
    public String flag;
    public Integer id;
    public String lbmc;
    public String lbno;
    public Integer pxdj;

    @Override
    public String getTitle() {
        return lbmc;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }
}
