/*
 * Builds a paged search body for sale companies and turns each result into a selector entry keyed
 * by id and titled by dpming.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class SaleCompany {

    /**
     * 构建身体
     *
     * @param company 公司
     * @param type    类型
     * @param page    第页
     * @return {@link CriteriaPageBody}
     */
    public static CriteriaPageBody createBody(String company, int type, int page) {
        // Passes the page with a fixed 20 and adds two criteria: dpming contains company and splb
        // equals type, so createBody("x", 2, 1) filters on "x" and 2 for page 1.
        return new CriteriaPageBody(page, 20)
                .add("dpming", new Criteria.Contains(company))
                .add("splb", new Criteria.IntegerEquals(type));
    }

    @Keep
    public static class Item implements SelectorDialog.SelectorItem {

        /**
         * The selector shows dpming as the title and takes id as the value.
         */
        public String id;
        public String dpming;

        @Override
        public String getTitle() {
            return dpming;
        }

        @Override
        public String getValue() {
            return id;
        }

    }

}
