/*
 * Supplies PermissionCompat with a new AlertWindowPermissionRequest for each helper it receives.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionCompat;

public class LegacyRequesterFactory implements PermissionCompat.RequesterFactory {

    @Override
    public PermissionRequester create(PermissionHelper source) {
        return new AlertWindowPermissionRequest(source);
    }
}
