/*
 * Stateless static readers of build, display, network and telephony facts. The two readers that
 * touch network interfaces and the telephony service catch any exception, log it and return ""
 * instead.
 */
package com.jalmelio.gelivable.base.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device description values for the user agent.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        // Only the model is null-checked; the other Build values are returned as they are.
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * Screen size and density, e.g. "1080*2340*440".
     */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels + "*" + dm.densityDpi;
    }

    /**
     * Hardware address of the wlan0 interface as "aa:bb:..", or "" when it cannot be read (recent
     * Android versions hide it).
     */
    public static String getMacAddress(Context context) {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, is read; when no such
                // interface exists the loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // A wlan0 without a readable hardware address ends the search at once.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // The colon goes only between bytes, so six bytes give 17 characters.
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints a negative byte as its unsigned value: (byte) -85 gives "ab",
                    // and 5 gives "05".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return "";
    }

    /**
     * Network operator name and SIM operator code, e.g. "中国移动-46000"; "" without telephony.
     */
    public static String getTelephonyInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // Plain concatenation: an empty part still leaves the dash, and a null part would
            // appear as "null".
            return tm.getNetworkOperatorName() + "-" + tm.getSimOperator();
        } catch (Exception e) {
            LogUtils.error(e);
            return "";
        }
    }
}
