/*
 * Stand-in for the AMap search SDK's GeocodeSearch (the lookup is a remote service). Addresses are
 * looked up in a table a run or test fills with putTestAddress; the result reaches the listener on
 * the main thread with code 1000, holding the match, or an empty list when the address is unknown.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private static final int CODE_SUCCESS = 1000;
    private static final Map<String, LatLonPoint> TEST_ADDRESSES = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /** Throws while the privacy notice has not been shown and agreed to. */
    public GeocodeSearch(Context context) throws AMapException {
        if (!NaviSetting.isPrivacyAgreed()) {
            throw new AMapException("privacy not agreed");
        }
    }

    /** Sets the position every search finds for the address from now on. */
    public static void putTestAddress(String address, double latitude, double longitude) {
        TEST_ADDRESSES.put(address, new LatLonPoint(latitude, longitude));
    }

    public static void clearTestAddresses() {
        TEST_ADDRESSES.clear();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        LatLonPoint point = query.getLocationName() == null ? null : TEST_ADDRESSES.get(query.getLocationName());
        List<GeocodeAddress> addresses = new ArrayList<>();
        if (point != null) {
            addresses.add(new GeocodeAddress(query.getLocationName(), point));
        }
        GeocodeResult result = new GeocodeResult(addresses);
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }
}
