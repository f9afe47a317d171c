/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport): the real one loads a
 * native library and reports to a remote server. This one only accepts the start call.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
