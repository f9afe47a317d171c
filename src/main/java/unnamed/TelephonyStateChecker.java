/*
 * Reports through test() whether the device's telephony identity can be read. Devices without
 * telephony, or whose phone type is none, pass. Otherwise a non-empty device id or subscriber id
 * is required. Any exception raised during these queries leaves the result false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 手机有效性检查器
 * </pre>
 */
@SuppressLint("MissingPermission")
class TelephonyStateChecker implements CallLogAccess {

  private Context context;

  TelephonyStateChecker(Context context) {this.context = context;}

  @Override
  public boolean test() throws Throwable {
    boolean vaild = false;
    try {
      final PackageManager packageManager = context.getPackageManager();

      // Is telephony present on the device?
      if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
        // No telephony feature means there is nothing to check, so the test passes.
        return true;
      }

      final TelephonyManager telephonyManager = (TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);

      if (telephonyManager == null) {
        // A missing TelephonyManager counts as failure.
        return false;
      }

      // getDeviceId and getSubscriberId throw SecurityException without the phone-state
      // permission; the catch below turns that into false.
      if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
        vaild = true;
      } else if (!TextUtils.isEmpty(telephonyManager.getDeviceId())
              || !TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
        vaild = true;
      }
    } catch (Exception ignored) {
    }
    return vaild;
  }
}
