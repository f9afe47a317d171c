/*
 * Selector entry for a sales site: getTitle returns xswdmc and getValue returns xswdno.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.util.SelectorDialog;

public class SaleCompanyInfo implements SelectorDialog.SelectorItem {

    public String xswdmc;
    public String xtxswdno;
    public String xswdno;

    @Override
    public String getTitle() {
        return xswdmc;
    }

    @Override
    public String getValue() {
        return xswdno;
    }

}
