/*
 * Stand-in for the AMap navi SDK's INaviInfoCallback, the listener of the navi page. The app
 * passes none, and the stand-in page sends no navigation events, so it has no members.
 */
package com.amap.api.navi;

public interface INaviInfoCallback {
}
