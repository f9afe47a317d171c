/* Stand-in for the AMap navi SDK's AmapNaviParams: a navigation request (start, waypoints, end). */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
    }
}
