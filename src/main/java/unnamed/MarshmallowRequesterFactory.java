/*
 * Supplies PermissionCompat with a new OverlayPermissionRequester for each helper it receives.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionCompat;

public class MarshmallowRequesterFactory implements PermissionCompat.RequesterFactory {

    @Override
    public PermissionRequester create(PermissionHelper source) {
        return new OverlayPermissionRequester(source);
    }
}
