package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionCompat;

/**
 * From Android O, installing needs the install-unknown-apps permission.
 */
public class NewPermissionRequestFactory implements PermissionCompat.CheckerFactory {

    @Override
    public ImagePicker create(PermissionHelper helper) {
        return new InstallPermissionPresenter(helper);
    }
}
