/*
 * Backs the permission helper with a plain Context, using Activity methods when the context is an
 * Activity and falling back to generic paths otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class ContextPermissionHelper extends PermissionHelper {

    private Context context;

    public ContextPermissionHelper(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Below API 23 there are no runtime permission prompts, so a rationale is never needed.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        if (context instanceof Activity) {
            return ((Activity) context).shouldShowRequestPermissionRationale(permission);
        }
        // For a non-Activity context, a method of the same name is looked up on the PackageManager
        // by reflection; if it is absent or the call throws, the answer is false.
        PackageManager pm = context.getPackageManager();
        Class<?> clazz = pm.getClass();
        try {
            Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) method.setAccessible(true);
            return (boolean) method.invoke(pm, permission);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // Starting an activity from outside an Activity requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Without an Activity there is nowhere to deliver a result, so the intent is started
            // plainly and requestCode goes unused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
