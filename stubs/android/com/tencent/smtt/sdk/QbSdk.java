/*
 * Stand-in for the Tencent X5 (TBS) SDK's QbSdk. The real SDK downloads its browser core from a
 * remote server at init; here no core is had, so init reports at once that the X5 view could not
 * be made (the app then uses the system WebView).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
