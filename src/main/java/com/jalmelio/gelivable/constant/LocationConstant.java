/*
 * Four string keys for location values. A writer and a reader must use the same key for a value to
 * be found.
 */
package com.jalmelio.gelivable.constant;

/**
 * 位置地址信息
 */
public class LocationConstant {
    public static final String ADDRESS_WITH_TIME = "location_address_with_time";
    public static final String INFO = "location_info";
    public static final String LAT = "location_lat";
    public static final String LNG = "location_lng";

}
