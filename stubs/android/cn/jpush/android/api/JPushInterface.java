/*
 * Stand-in for the JPush client SDK (cn.jpush.android), which no Maven registry serves. The push
 * service itself is not rebuilt: init gives this install a registration id and hands it to the
 * app's receiver, as the SDK does once it has registered; a notice reaches the receiver as the
 * broadcast ACTION_NOTIFICATION_OPENED.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** A notice the user opened; its extras JSON travels in EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        Intent intent = new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        context.sendBroadcast(intent);
    }

    /** The id of this install, made once and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush.standin", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
