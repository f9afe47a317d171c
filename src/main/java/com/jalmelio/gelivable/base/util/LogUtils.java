package com.jalmelio.gelivable.base.util;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * App log helpers over android.util.Log. Messages with arguments are formatted with
 * String.format. Debug and info lines are written only while {@link #debug} is true; errors are
 * always written.
 */
public final class LogUtils {

    private static final String TAG = "Gelivable";

    /**
     * Switches debug and info output; set by the application at start.
     */
    public static boolean debug = true;

    private LogUtils() {
    }

    /**
     * Debug message; with arguments the message is a String.format pattern.
     */
    public static void debug(String message, Object... args) {
        if (debug) {
            Log.d(TAG, format(message, args));
        }
    }

    /**
     * Debug message under its own tag; with arguments the message is a String.format pattern.
     */
    public static void log(String tag, String message, Object... args) {
        if (debug) {
            Log.d(tag, format(message, args));
        }
    }

    /**
     * Debug line "label: value".
     */
    public static void debugValue(String label, Object value) {
        if (debug) {
            Log.d(TAG, label + ": " + value);
        }
    }

    public static void info(String message) {
        if (debug) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable t) {
        Log.e(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            // A pattern that does not match its arguments is logged as given.
            return message;
        }
    }
}
