package unnamed;

/**
 * Gives each helper its own new DefaultController. No controller is shared between helpers.
 */
public class DefaultControllerFactory implements PermissionEntry.ControllerFactory {

    @Override
    public PermissionRequest create(PermissionHelper helper) {
        return new DefaultController(helper);
    }
}
