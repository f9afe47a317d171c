package unnamed;

/**
 * Entry point types of the runtime permission requests.
 */
public interface PermissionEntry {
    /**
     * Builds the runtime permission request for a helper.
     */
    interface ControllerFactory {
        PermissionRequest create(PermissionHelper helper);
    }
}
