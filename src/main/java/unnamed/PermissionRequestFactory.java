/*
 * Implements PermissionCompat's checker factory: each create call wraps the given PermissionHelper
 * in a new StartableTask.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionCompat;

public class PermissionRequestFactory implements PermissionCompat.CheckerFactory {

    @Override
    public ImagePicker create(PermissionHelper helper) {
        return new StartableTask(helper);
    }

}
