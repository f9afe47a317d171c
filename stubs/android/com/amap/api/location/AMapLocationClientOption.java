/* Stand-in for the AMap location SDK's client options: kept as set, only the interval is used. */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    private long interval = 2000;
    private boolean onceLocation;

    /**
     * These setters ignore their argument and only the interval and one-shot flag are kept, while
     * the SDK applies them all when locating.
     */
    public void setLocationMode(AMapLocationMode mode) { }
    public void setGpsFirst(boolean gpsFirst) { }
    public void setHttpTimeOut(long timeout) { }
    public void setInterval(long interval) { this.interval = interval; }
    public long getInterval() { return interval; }
    public void setNeedAddress(boolean needAddress) { }
    public void setOnceLocation(boolean once) { this.onceLocation = once; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocationLatest(boolean latest) { }
    public static void setLocationProtocol(AMapLocationProtocol protocol) { }
    public void setSensorEnable(boolean enable) { }
    public void setWifiScan(boolean scan) { }
    public void setLocationCacheEnable(boolean enable) { }
    public void setGeoLanguage(GeoLanguage language) { }
}
