/*
 * Stand-in for the old design support library's CoordinatorLayout. SmartRefreshLayout 2.0.6 was compiled against the
 * support library, which an Android build rewrites to AndroidX (Jetifier). The app's layouts use no
 * view of this type: SmartRefreshLayout only tests for it.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
