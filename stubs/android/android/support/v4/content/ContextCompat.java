/*
 * Stand-in for the old support library's ContextCompat. SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were compiled
 * against the support library, which an Android build rewrites to AndroidX (Jetifier); here this
 * class takes its place and hands on to AndroidX.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
