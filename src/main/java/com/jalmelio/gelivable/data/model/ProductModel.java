/*
 * Builds the request map for a product model query and turns each returned model into a selector
 * entry.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.Map;

import androidx.collection.ArrayMap;

@Keep
public class ProductModel {

    /**
     * The three ids go in as boxed Integers and name is stored as given, so createBody("A", 1, 2,
     * 3) yields {jxmc=A, spid=1, xlid=2, xiid=3}.
     */
    public static Map<String, Object> createBody(String name, int goodId, int seriesId, int modelId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("jxmc", name);
        param.put("spid", goodId);
        param.put("xlid", seriesId);
        param.put("xiid", modelId);
        return param;
    }

    @Keep
    public static class Item implements SelectorDialog.SelectorItem {

        /**
         * The selector shows jxmc as the title and takes jxid as the value.
         */
        public String jxid;
        public String jxmc;

        @Override
        public String getTitle() {
            return jxmc;
        }

        @Override
        public String getValue() {
            return jxid;
        }

    }

}
