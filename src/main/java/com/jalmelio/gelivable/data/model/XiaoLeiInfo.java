/*
 * Serializable container for a list of category entries that double as SelectorDialog options.
 * XiaoLei shows xlmc and reports xlid. SuperviseSecondCategory does the same with its name and
 * code, and BaseStage1CheckSecondController loads it as its own list.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class XiaoLeiInfo implements Serializable {

    /**
     * Starts as an empty list, so it is non-null unless something replaces it with null.
     */
    public List<XiaoLei> list = new ArrayList<>();

    @Keep
    public static class XiaoLei implements Serializable, SelectorDialog.SelectorItem {

        public String azflag;
        public String xlno;
        public String id;
        public String cjren;
        public String flag;
        public String kjfs;
        public String createdBy;
        public String createdDate;
        public String xlid;
        public String xlmc;
        public Integer spid;
        public Integer pxdj;
        public String cjsj;

        @Override
        public String getTitle() {
            return xlmc;
        }

        /**
         * Builds an option by hand without a response. Only xlmc and xlid are set, and every other
         * field stays null.
         */
        public XiaoLei(String text, String xlid) {
            this.xlmc = text;
            this.xlid = xlid;
        }

        /**
         * Leaves xlid null, so getValue on this option returns null.
         */
        public XiaoLei(String text) {
            this.xlmc = text;
        }

        /**
         * Returns xlid, which the selector reports as the chosen value.
         */
        @Override
        public String getValue() {
            return xlid;
        }
    }

    /**
     * Maps each second category to a selector option: the name is shown and the code is returned.
     */
    @Keep
    public static class SuperviseSecondCategory implements SelectorDialog.SelectorItem {

        public String secondCategoryName;
        public String secondCategoryCode;

        @Override
        public String getTitle() {
            return secondCategoryName;
        }

        @Override
        public String getValue() {
            return secondCategoryCode;
        }
    }
}
