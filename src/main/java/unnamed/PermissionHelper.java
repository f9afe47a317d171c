/*
 * Base for hosts that supply a Context and activity launching, offering overlay and
 * package-install checks built on lazily cached AppOpsManager, PackageManager and target SDK
 * lookups. Subclasses implement the abstract methods, and the checks themselves use only
 * getContext().
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.M)
public abstract class PermissionHelper {

    private AppOpsManager appOpsManager;
    private PackageManager packageManager;

    public abstract Context getContext();

    /**
     * Whether the system asks to explain the permission before requesting it again.
     */
    public abstract boolean shouldShowRationale(String per);

    public abstract void startActivity(Intent intent);
    public abstract void startActivityForResult(Intent intent, int requestCode);

    private static final String OP_SYSTEM_ALERT_WINDOW = "android:system_alert_window";
    private static final int OP_SYSTEM_ALERT_WINDOW_CODE = 66;

    private AppOpsManager getAppOpsManager(){
        if (appOpsManager==null){
            appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        }
        return  appOpsManager;
    }

    private PackageManager getPackageManager(){
        if (packageManager == null){
            packageManager = getContext().getPackageManager();
        }
        return packageManager;
    }

    /**
     * Zero until first read; getTargetSdkVersion reloads it from ApplicationInfo whenever the
     * cached value is below 14, so the initial 0 triggers the lookup.
     */
    private int targetSdkVersion;

    private int getTargetSdkVersion() {
        if (targetSdkVersion < 14){
            targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
        }
        return targetSdkVersion;
    }

    /**
     * Before API 23 the answer is true; from then on only an overlay app op mode of MODE_ALLOWED
     * counts, and every other mode gives false.
     */
    public final boolean canDrawOverlays(){
        boolean b = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Context context = getContext();
            b = getAppOpsManager().checkOpNoThrow(OP_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return b;
    }

    /**
     * Returns true before API 23 and on 23 to 25. From API 26, apps targeting 26 or higher ask
     * PackageManager.canRequestPackageInstalls, while lower targets use the reflective app op
     * check with the code in OP_SYSTEM_ALERT_WINDOW_CODE.
     */
    public final boolean canRequestPackageInstalls() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int t = getTargetSdkVersion();
            if(t<Build.VERSION_CODES.O){
                // older target SDKs: query the app op through the hidden int-based overload
                Integer integer = null;
                try {
                    Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
                    integer = (int) checkOp.invoke(getAppOpsManager(),OP_SYSTEM_ALERT_WINDOW_CODE,android.os.Process.myUid(),getContext().getPackageName());
                } catch (Exception ignored) {
                }
                // When the reflective call fails, integer stays null and the permission is treated
                // as granted.
                if(integer == null) return true;
                return integer == AppOpsManager.MODE_ALLOWED;
            }
            return getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }
}
