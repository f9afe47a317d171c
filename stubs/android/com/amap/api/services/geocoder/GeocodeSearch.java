/*
 * Stand-in for the AMap search SDK's GeocodeSearch (the lookup is a remote service, not rebuilt). No
 * address is found: the result reaches the listener on the main thread with code 1000 and an empty
 * list.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /** Throws while the privacy notice has not been shown and agreed to. */
    public GeocodeSearch(Context context) throws AMapException {
        if (!NaviSetting.isPrivacyAgreed()) {
            throw new AMapException("privacy not agreed");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = new GeocodeResult(new ArrayList<>());
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
