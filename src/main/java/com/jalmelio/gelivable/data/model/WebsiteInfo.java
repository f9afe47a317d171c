/*
 * Groups a paged query body and two selector row types for choosing website entries. Body fills
 * its criteria map at construction with four equality filters and a page size of 50. The setters
 * then add or overwrite filters under fixed keys, so a second call keeps only the last value.
 * SuperviseItem and Item adapt rows to SelectorDialog, returning the name as title and id or wdno
 * as value.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.Map;

import androidx.collection.ArrayMap;

@Keep
public class WebsiteInfo {

    @Keep
    public static class Body extends PageBody {
        public Map<String, Object> criteria;

        public Body(String serviceType, String parentWebsiteNo, int type) {
            criteria = new ArrayMap<>();
            // size is inherited from PageBody; it is set here to 50 rows per page.
            size = 50;
            criteria.put("fwlb", new Criteria.StringEquals(serviceType));
            criteria.put("sjwdno", new Criteria.StringEquals(parentWebsiteNo));
            criteria.put("splb", new Criteria.IntegerEquals(type));
            // stat is always filtered to 2, whatever the caller passes.
            criteria.put("stat", new Criteria.IntegerEquals(2));
        }

        /** 设置会员状态 */
        public void setVipFlag(String val) {
            criteria.put("vipflag", new Criteria.StringEquals(val));
        }

        //option
        public void setWebsiteName(String object) {
            // Contains matches part of the name, unlike the exact-match filters set in the
            // constructor.
            criteria.put("wdmc", new Criteria.Contains(object));
        }

        //option
        public void setWebsiteNo(String object) {
            criteria.put("wdno", new Criteria.Contains(object));
        }

    }

    /** 监管系统的网点 */
    @Keep
    public static class SuperviseItem implements SelectorDialog.SelectorItem {
        public int id;
        public String websiteCode;
        public String websiteName;

        @Override
        public String getTitle() {
            return websiteName;
        }

        @Override
        public String getValue() {
            return String.valueOf(id);
        }
    }

    @Keep
    public static class Item implements SelectorDialog.SelectorItem {
        public String wdno;//安维编码
        public String wdmc;//安维名称
        public String xtwdbh;//安维编码

        @Override
        public String getTitle() {
            return wdmc;
        }

        @Override
        public String getValue() {
            return wdno;
        }
    }

}
