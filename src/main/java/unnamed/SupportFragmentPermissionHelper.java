/*
 * Lets permission code work from a fragment by passing every PermissionHelper call to the wrapped
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Permission source of an AndroidX fragment; it must be attached.
 */
public class SupportFragmentPermissionHelper extends PermissionHelper {

    private final Fragment fragment;

    public SupportFragmentPermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Fragment.getContext is null while the fragment is detached, and RuntimeRequest hands
        // this context to the checker.
        return fragment.getContext();
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The result is delivered to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
