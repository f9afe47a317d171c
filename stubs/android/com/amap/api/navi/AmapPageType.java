/* Stand-in for the AMap navi SDK's AmapPageType: which navi page opens. */
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
