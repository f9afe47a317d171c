package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Produces a key that uniquely identifies the version of the application held in this {@link
 * android.content.Context} using the application version code.
 */
public final class AppVersionSignature {
  private static final String TAG = "AppVersionSignature";
  /**
   * Keyed by package name, so each package's key is built at most once per process until
   * clearCache.
   */
  private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  private AppVersionSignature() {
  }

  @Nullable
  private static PackageInfo getPackageInfo2(@NonNull Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
    } catch (PackageManager.NameNotFoundException e) {
      // The failure is only logged; null goes on to the random version string.
      Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  @NonNull
  private static String getVersionString(@Nullable PackageInfo info) {
    // Without package info a random UUID is used, so that key differs on every process start and
    // matches no earlier one.
    return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
  }

  /**
   * Returns a signature for the given context that uniquely identifies the current package version.
   *
   * @param context Any context.
   */
  @NonNull
  public static Key getSignature(@NonNull Context context) {
    String packageName = context.getPackageName();

    Key result = signatureCache.get(packageName);

    if (result == null) {
      result = createSignature(context);
      // Racing threads may each build a key; the first one stored wins and every caller gets that
      // same Key.
      Key alreadyCached = signatureCache.putIfAbsent(packageName, result);
      result = alreadyCached != null ? alreadyCached : result;
    }
    return result;
  }

  @NonNull
  private static Key createSignature(@NonNull Context context) {
    PackageInfo info = getPackageInfo2(context);
    String version = getVersionString(info);
    return new ObjectKey(version);
  }

  @androidx.annotation.c1
  static void clearCache() {
    signatureCache.clear();
  }
}
