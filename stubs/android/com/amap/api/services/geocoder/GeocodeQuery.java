/* Stand-in for the AMap search SDK's GeocodeQuery: an address to look up (the stand-in looks nothing up). */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    public GeocodeQuery(String locationName, String city) {
    }
}
