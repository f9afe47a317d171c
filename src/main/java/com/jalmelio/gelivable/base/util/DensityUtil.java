package com.jalmelio.gelivable.base.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 12dp at density 2.75 gives 33.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
