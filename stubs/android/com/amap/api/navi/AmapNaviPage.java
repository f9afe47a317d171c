/*
 * Stand-in for the AMap navi SDK's AmapNaviPage (its map and navigation need a device and remote
 * services). The route page is not opened: showRouteActivity accepts the request and does nothing.
 */
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
    }
}
