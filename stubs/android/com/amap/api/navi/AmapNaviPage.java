/*
 * Stand-in for the AMap navi SDK's AmapNaviPage (its map and navigation need a device and remote
 * services). Instead of opening the route page, it records the last request for a run or test to
 * read.
 */
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** The request of the last showRouteActivity, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
