/* Stand-in for the AMap search SDK's GeocodeQuery: an address to look up (the stand-in's table needs no city). */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    String getLocationName() { return locationName; }
}
