/*
 * Holds process-wide static settings: the Application, the main activity class, the distribution
 * channel and the debug flag. The static setters write them and the getters read them from
 * anywhere. getAppContext, getColor and getString all resolve through application, so startup code
 * must assign it before any of them is used.
 */
package com.jalmelio.gelivable.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

public class AppGlobals {
    /**
     * 组织名称
     */
    public static final String ORGANIZATION      = "sampleorg";
    /**
     * 项目名称
     */
    public static final String PACKAGE_NAME = "com.jalmelio.gelivable";
    public static Class<? extends Activity> mainActivity;

    private static Class<?> mainActivityClass;
    /**
     * Null until setChannel is called; getChannel returns it unchanged.
     */
    private static String   channel;
    /**
     * False until setDebug is called; ErrorToast reads it to decide whether a server message with
     * code 500 is shown.
     */
    private static boolean  debug;

    /**
     * Must be assigned before getAppContext, getColor or getString is called; until then they
     * throw NullPointerException.
     */
    public static Application application;

    public static Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public static Application getApplication() {
        return application;
    }


    /**
     * Returns the channel
     */
    public static String getChannel() {
        return channel;
    }

    public static int getColor(int color) {
        // The argument is a color resource id, not a color value; ContextCompat resolves it
        // against the application context.
        return ContextCompat.getColor(getAppContext(), color);
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    /**
     * Returns true if this is a debuggable build
     */
    public static boolean isDebug() {
        return debug;
    }

    public static void setMainActivityClass(Class<?> mainActivityClass) {
        AppGlobals.mainActivityClass = mainActivityClass;
    }

    public static void setChannel(String channel) {
        AppGlobals.channel = channel;
    }

    public static void setDebug(boolean debug) {
        AppGlobals.debug = debug;
    }
}
