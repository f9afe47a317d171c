/*
 * Stand-in for the old support library's ActivityOptionsCompat. SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were compiled
 * against the support library, which an Android build rewrites to AndroidX (Jetifier); here this
 * class takes its place and hands on to AndroidX.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    private final Bundle options;

    public ActivityOptionsCompat(Bundle options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options;
    }
}
