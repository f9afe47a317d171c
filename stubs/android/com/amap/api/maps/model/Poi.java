/* Stand-in for the AMap map SDK's Poi: a named place at a position. */
package com.amap.api.maps.model;

public class Poi {

    public Poi(String name, LatLng coordinate, String poiId) {
    }
}
