/*
 * Paged search request body: each instance asks for 10 rows of the given page, sorted by cjdt
 * descending, with filters copied from a Criteria.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;

@Keep
public class WorkOrderMainBody {

    public List<OrdersBean> orders;
    public String enterSearch;
    public Map<String, Object> criteria;
    public int page;
    public int size;

    @Keep
    public WorkOrderMainBody(int page, Criteria criteria) {
        enterSearch = "true";
        this.criteria = new ArrayMap<>();
        orders = new ArrayList<>();
        size = 10;
        this.page = page;
        orders.add(new OrdersBean());
        // Copies the entries into a new ArrayMap, so later changes to the Criteria's map are not
        // reflected here; criteria must be non-null.
        this.criteria.putAll(criteria.criteria);
    }


    @Keep
    public static class OrdersBean {
        public String property = "cjdt";
        public String direction = "DESC";


    }
}
