/*
 * String keys for cached order data. A reader and a writer must use identical keys.
 */
package com.jalmelio.gelivable.constant;

/**
 * 工单缓存字段
 */
public class OrderCacheConstant {
    public static final String ORDER_FINISH_TAG = "order_finish_tag";

    // 维修工单的一整个缓存
    public static final String REPAIR_ALL_TROUBLE_CACHE = "repair_all_trouble_cache_1107";
}
