/*
 * Serves PermissionHelper through a platform android.app.Fragment. Rationale checks and activity
 * starts go to the fragment, and the context comes from its host activity.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

/**
 * Permission source of a platform fragment; it must be attached.
 */
public class FragmentPermissionHelper extends PermissionHelper {

    private final Fragment fragment;

    public FragmentPermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is detached, so callers then get a null
        // context.
        return fragment.getActivity();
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
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }
}
