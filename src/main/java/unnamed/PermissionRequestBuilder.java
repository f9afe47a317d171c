/*
 * Turns a PermissionHelper into request objects: runtime requests for single permissions or whole
 * groups, or a settings request.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a runtime permission request or a trip to the app's settings page.
 */
public class PermissionRequestBuilder {

    private final PermissionHelper source;

    public PermissionRequestBuilder(PermissionHelper source) {
        this.source = source;
    }

    public RuntimeRequest permissions(String... permissions) {
        return new RuntimeRequest(source, permissions);
    }

    /**
     * Flattens the groups in order and keeps duplicates; for example, {A,B} and {B} give [A,B,B].
     */
    public RuntimeRequest permissionGroups(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return new RuntimeRequest(source, permissions.toArray(new String[0]));
    }

    /**
     * Hands back an SdkPermissionHandler over the same helper.
     */
    public PermissionRequest settings() {
        return new SdkPermissionHandler(source);
    }
}
