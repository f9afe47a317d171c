/* Stand-in for the AMap location SDK's AMapLocation: a fix with its address parts. */
package com.amap.api.location;

public class AMapLocation {

    private final double latitude;
    private final double longitude;
    private final int errorCode;
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    /**
     * The SDK's AMapLocation extends android.location.Location and is built from a provider, while
     * this stub takes position and error code directly.
     */
    public AMapLocation(double latitude, double longitude, int errorCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
    }

    /** Sets the reverse-geocoded address parts of this fix. */
    public AMapLocation setAddress(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        return this;
    }

    public int getErrorCode() { return errorCode; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
}
