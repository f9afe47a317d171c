/*
 * Stand-in for the AMap navi SDK's NaviSetting: records the privacy notice and consent, which the
 * stand-in GeocodeSearch requires before it is built.
 */
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Whether the privacy notice was shown and agreed to. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
