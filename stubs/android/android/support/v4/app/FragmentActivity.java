/*
 * Stand-in for the old support library's FragmentActivity. SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were compiled
 * against the support library, which an Android build rewrites to AndroidX (Jetifier). The app's
 * pages are AndroidX ones, so no page is of this type: the libraries only test for it.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
