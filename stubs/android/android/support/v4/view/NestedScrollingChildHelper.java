/*
 * Stand-in for the old support library's NestedScrollingChildHelper. SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were compiled
 * against the support library, which an Android build rewrites to AndroidX (Jetifier); here this
 * class takes its place and hands on to AndroidX.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
