/*
 * Stand-in for the old support library's ViewCompat. SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were compiled
 * against the support library, which an Android build rewrites to AndroidX (Jetifier); here this
 * class takes its place and hands on to AndroidX.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
