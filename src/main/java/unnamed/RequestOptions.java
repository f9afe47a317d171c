/*
 * Static entry points for building image request options. Each one returns either a new
 * RequestOptions with one setting applied and ready for more chaining, or, for settings without an
 * argument, one shared instance that is created on first use and locked before it is handed out.
 * The apply methods come from BaseOptions; this class only decides whether to allocate or reuse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class RequestOptions extends BaseOptions<RequestOptions> {
  /**
   * Eight lazily filled caches, one per argument-free preset, with two for skipMemoryCache's true
   * and false; each stays null until its method is first called.
   */
  @Nullable
  private static RequestOptions skipMemoryCacheTrue;
  @Nullable
  private static RequestOptions skipMemoryCacheFalse;
  @Nullable
  private static RequestOptions dontTransformOptions;
  @Nullable
  private static RequestOptions fitCenterOptions;
  @Nullable
  private static RequestOptions centerCropOptions;
  @Nullable
  private static RequestOptions centerInsideOptions;
  @Nullable
  private static RequestOptions noAnimationOptions;
  @Nullable
  private static RequestOptions circleCropOptions;

  @CheckResult
  @NonNull
  public static RequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
    // A new instance on each call, because the result depends on the transformation passed in.
    return new RequestOptions().applyTransform(transformation);
  }

  @CheckResult
  @NonNull
  public static RequestOptions centerCrop() {
    // The first call builds and locks the preset, and every later call returns that same object,
    // so all callers share it.
    if (centerCropOptions == null) {
      centerCropOptions = new RequestOptions().applyCenterCrop().lock();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static RequestOptions fitCenter() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new RequestOptions().applyFitCenter().lock();
    }
    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static RequestOptions centerInside() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new RequestOptions().applyCenterInside().lock();
    }
    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static RequestOptions classOf(@NonNull Class<?> clazz) {
    // Like the other factories with an argument, this allocates a fresh instance each time,
    // because the result depends on the value given.
    return new RequestOptions().applyResourceClass(clazz);
  }

  @CheckResult
  @NonNull
  public static RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return new RequestOptions().applyDiskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return new RequestOptions().applyDownsample(strategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return new RequestOptions().applyEncodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    // Quality must lie between 0 and 100, per the annotation.
    return new RequestOptions().applyEncodeQuality(quality);
  }

  @CheckResult
  @NonNull
  public static RequestOptions errorRes(@DrawableRes int resId) {
    return new RequestOptions().applyErrorRes(resId);
  }

  @CheckResult
  @NonNull
  public static RequestOptions error(@Nullable Drawable drawable) {
    return new RequestOptions().applyError(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions dontTransform() {
    if (dontTransformOptions == null) {
      // Same lazy shared pattern as centerCrop.
      dontTransformOptions = new RequestOptions().applyDontTransform().lock();
    }
    return dontTransformOptions;
  }

  @CheckResult
  @NonNull
  public static RequestOptions format(@NonNull DecodeFormat format) {
    return new RequestOptions().applyFormat(format);
  }

  @CheckResult
  @NonNull
  public static RequestOptions frameTimeUs(@IntRange(from = 0) long frameTimeMicros) {
    // Frame time is given in microseconds and must not be negative.
    return new RequestOptions().applyFrameTime(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  public static RequestOptions circleCrop() {
    if (circleCropOptions == null) {
      // Built and locked once, then shared like the other presets.
      circleCropOptions = new RequestOptions().applyCircleCrop().lock();
    }

    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static RequestOptions noAnimation() {
    if (noAnimationOptions == null) {
      noAnimationOptions = new RequestOptions().applyNoAnimation().lock();
    }

    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static <T> RequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
    return new RequestOptions().applyOption(option, value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions overrideSquare(@IntRange(from = 0) int size) {
    // A square shortcut: overrideSquare(200) is the same as override(200, 200).
    return override(size, size);
  }

  @CheckResult
  @NonNull
  public static RequestOptions override(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
    return new RequestOptions().applyOverride(width, height);
  }

  @CheckResult
  @NonNull
  public static RequestOptions placeholderRes(@DrawableRes int resId) {
    return new RequestOptions().applyPlaceholderRes(resId);
  }

  @CheckResult
  @NonNull
  public static RequestOptions placeholder(@Nullable Drawable drawable) {
    return new RequestOptions().applyPlaceholder(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions priority(@NonNull Priority priority) {
    return new RequestOptions().applyPriority(priority);
  }

  @CheckResult
  @NonNull
  public static RequestOptions signature(@NonNull Key key) {
    return new RequestOptions().applySignature(key);
  }

  @CheckResult
  @NonNull
  public static RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
    // The multiplier must lie within 0.0 to 1.0, per its annotation.
    return new RequestOptions().applySizeMultiplier(multiplier);
  }

  @CheckResult
  @NonNull
  public static RequestOptions skipMemoryCache(boolean skip) {
    // Each boolean value has its own cached instance, so both can be shared without one replacing
    // the other.
    if (skip) {
      if (skipMemoryCacheTrue == null) {
        skipMemoryCacheTrue = new RequestOptions().applySkipMemoryCache(true).lock();
      }
      return skipMemoryCacheTrue;
    } else {
      if (skipMemoryCacheFalse == null) {
        skipMemoryCacheFalse = new RequestOptions().applySkipMemoryCache(false).lock();
      }
      return skipMemoryCacheFalse;
    }
  }

  @CheckResult
  @NonNull
  public static RequestOptions timeout(@IntRange(from = 0) int timeout) {
    // The timeout must not be negative, per the annotation.
    return new RequestOptions().applyTimeout(timeout);
  }
}
