package unnamed;

/**
 * Gives each helper its own new PermissionRequestImpl. No request is shared between helpers.
 */
public class DefaultControllerFactory implements PermissionEntry.ControllerFactory {

    @Override
    public PermissionRequest create(PermissionHelper helper) {
        return new PermissionRequestImpl(helper);
    }
}
