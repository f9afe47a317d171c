package com.jalmelio.gelivable.base.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Resource lookups that work on every supported API level.
 */
public final class UICompatUtils {

    private UICompatUtils() {
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
