/*
 * Groups a paged request body that filters by one series id with the selector entry for each
 * returned series.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 系列
 */
@Keep
public class Series {

    @Keep
    public static class Body extends PageBody {

        public CriteriaBean criteria;

        /**
         * Inherits page 0 and size 500 from PageBody, so the body carries those values unless a
         * caller changes them.
         */
        public Body(String id) {
            criteria = new CriteriaBean(id);
        }

        public static class CriteriaBean implements Serializable {

            /**
             * 系列id
             */
            public Map<String, Object> xlid;

            public CriteriaBean(String id) {
                // Nests the id under an "equals" key, e.g. id "7" gives criteria.xlid =
                // {equals=7}; the id stays a string, not a number.
                xlid = new HashMap<>();
                xlid.put("equals", id);
            }

        }

    }

    @Keep
    public static class Info implements SelectorDialog.SelectorItem {

        /**
         * 系列id
         */
        public Integer xiid;

        /**
         * 系列iimc
         */
        public String xiimc;

        @Override
        public String getTitle() {
            return xiimc;
        }

        @Override
        public String getValue() {
            // A null xiid gives the text "null" here, since String.valueOf takes the Object
            // overload.
            return String.valueOf(xiid);
        }

    }

}
