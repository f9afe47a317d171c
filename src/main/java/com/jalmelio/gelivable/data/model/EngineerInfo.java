/*
 * Holds an engineer query and its result rows: Body wraps a CriteriaBean filter, and Item is a
 * result row shown in a SelectorDialog with ren as title and renno as value.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

/**
 * 类名     EngineerInfo
 * 描述	    工程师相关数据
 */
@Keep
public class EngineerInfo {

    @Keep
    public static class Body {

        /**
         * Builds the nested filter from the three arguments; vipflag, wxgno and wxgmc stay null
         * until they are set on criteria directly.
         */
        public Body(Integer splb, String wdno, String xcsgz) {
            this.criteria = new CriteriaBean(splb, wdno, xcsgz);
        }

        public CriteriaBean criteria;

        @Keep
        public static class CriteriaBean {

            public CriteriaBean(Integer splb, String wdno, String xcsgz) {
                this.splb = splb;
                this.wdno = wdno;
                this.xcsgz = xcsgz;
            }

            public Integer splb;
            public String wdno;
            public String xcsgz;
            public String vipflag;
            public String wxgno;
            public String wxgmc;
        }
    }


    @Keep
    public static class Item implements SelectorDialog.SelectorItem {
        public String renid;
        public Integer wwsl;
        public String ren;
        public String yddh;
        public Integer wcsl;
        public String renno;

        @Override
        public String getTitle() {
            return ren;
        }

        @Override
        public String getValue() {
            return renno;
        }
    }
}
