/* Stand-in for the AMap location SDK's listener (the SDK needs a device and remote services). */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
