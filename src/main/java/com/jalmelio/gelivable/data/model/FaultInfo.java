/*
 * Provides a fault list row and its query: Item shows gzmc and returns id in a SelectorDialog, and
 * createBody filters on leib.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class FaultInfo {

    @Keep
    public static class Item implements SelectorDialog.SelectorItem {
        public String gzmc;
        public String id;

        @Override
        public String getTitle() {
            return gzmc;
        }

        @Override
        public String getValue() {
            return id;
        }
    }

    /**
     * Returns a CriteriaPageBody with the default page 0 and size 500 and one condition, leib
     * equal to category.
     */
    public static @Keep
    CriteriaPageBody createBody(String category) {
        return new CriteriaPageBody()
                .add("leib", new Criteria.StringEquals(category))
                ;
    }
}
