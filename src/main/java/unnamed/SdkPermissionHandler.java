/*
 * Starts PermissionActivity.permissionSetting with itself as the listener, on API 23 and above
 * only. When told the request has finished, it runs the stored proceed callback after a delay.
 * setCallback returns this, so calls can be chained before start.
 */
package unnamed;

import android.os.Build;

import com.jalmelio.gelivable.base.util.permissions.PermissionActivity;
import com.jalmelio.gelivable.base.util.permissions.PermissionRequest;

public class SdkPermissionHandler implements PermissionRequest, PermissionActivity.PermissionSettingListener {

    /**
     * Static, so every instance schedules work on the same runner.
     */
    private static final DelayedRunner taskRunner = new DelayedRunner();
    private ProceedCallback resultCallback;
    private PermissionHelper activityHolder;

    public SdkPermissionHandler(PermissionHelper h) {
        activityHolder = h;
    }

    @Override
    public PermissionRequest setCallback(ProceedCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * Posts with a delay of 100 and checks resultCallback only when the task runs.
     */
    @Override
    public void onRequestCallback() {
        taskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onProceed();
                }
            }
        }, 100L);
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionActivity.permissionSetting(activityHolder.getContext(), this);
        }
    }
}
