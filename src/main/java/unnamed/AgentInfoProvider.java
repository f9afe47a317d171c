/*
 * Builds and caches two space-separated agent strings that describe the device and the app as a
 * run of "key/value" tokens. getInstance lazily creates one shared provider, and its constructor
 * registers it with the event bus. getCtAgentInfo and getNAgentInfo each call buildAgentInfo, add
 * their own marker tokens and store the result in a field. Later calls return that stored text, so
 * the device details are read only when a string is first built.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.ApkInstaller;
import com.jalmelio.gelivable.base.util.DeviceToken;
import com.jalmelio.gelivable.base.util.DeviceUtils;
import com.jalmelio.gelivable.base.util.NetworkUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentInfoProvider {
    /**
     * Set lazily by getInstance and stays null until the first call.
     */
    private static AgentInfoProvider instance;

    /**
     * Cache for getNAgentInfo; a null or empty value makes the next call rebuild it, while any
     * non-empty value is returned as is.
     */
    private String nAgentInfo;
    private String ctAgentInfo;

    public AgentInfoProvider() {
        EventBus.register(this);
    }

    /**
     * Synchronized, so threads calling this for the first time share one instance,
     * and only that instance registers itself with the event bus.
     */
    public static synchronized AgentInfoProvider getInstance() {
        if (instance == null) {
            instance = new AgentInfoProvider();
        }
        return instance;
    }

    /**
     * Returns the cached text when it is non-empty; otherwise builds the shared prefix and appends
     * " ct/1 app/". Example: a prefix "di/x ... iip/y" becomes "di/x ... iip/y ct/1 app/".
     */
    public String getCtAgentInfo() {
        if (!StringUtils.isEmpty(ctAgentInfo)) {
            return ctAgentInfo;
        } else {
            return ctAgentInfo = buildAgentInfo().append(" ct/").append("1").append(" app/").toString();
        }
    }

    /**
     * Same scheme as getCtAgentInfo but with its own cache and the tokens " n/0 app/", so each
     * string is built independently and reads the device details separately.
     */
    public String getNAgentInfo() {
        if (!StringUtils.isEmpty(nAgentInfo)) {
            return nAgentInfo;
        } else {
            return nAgentInfo = buildAgentInfo().append(" n/").append("0").append(" app/").toString();
        }
    }


    /**
     * Called on the main thread for each KeyValue event posted to the bus, which happens only
     * because the constructor registered this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue keyValue) {

    }

    // Device and app description shared by both agent strings
    @SuppressLint("MissingPermission")
    private StringBuilder buildAgentInfo() {
        // Each later token starts with a space, so the result begins with "di/" and has no leading
        // space.
        StringBuilder builder = new StringBuilder();
        builder.append("di/").append(DeviceToken.getToken(AppGlobals.getAppContext()));
        builder.append(" av/").append(ApkInstaller.getVersionName(AppGlobals.getAppContext()));
        builder.append(" sv/").append("Android-").append(DeviceUtils.getOsVersion()).append("-").append(DeviceUtils.getSdkVersion());
        builder.append(" m/").append(DeviceUtils.getModel().replace(" ", "-"));
        builder.append(" b/").append(DeviceUtils.getModel().replace(" ", "-"));
        builder.append(" bid/").append("com.jalmelio.gelivable");
        builder.append(" dis/").append(DeviceUtils.getDisplayInfo(AppGlobals.getAppContext()));
        builder.append(" ma/").append(DeviceUtils.getMacAddress(AppGlobals.getAppContext()));
        builder.append(" h/").append(DeviceUtils.getHardware());
        builder.append(" iip/").append(NetworkUtils.getIpAddress((AppGlobals.getAppContext())));
        // The telephony token is added only while READ_PHONE_STATE is granted, so a string cached
        // before the grant keeps lacking it until the cache is empty again.
        if (ContextCompat.checkSelfPermission(AppGlobals.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            builder.append(" t/").append(DeviceUtils.getTelephonyInfo(AppGlobals.getAppContext()));
        }
        return builder;
    }

}
