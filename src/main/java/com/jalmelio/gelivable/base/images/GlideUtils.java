/*
 * Static wrapper over Glide. It exposes the singleton and its photo cache directories, plus
 * test-only hooks that initialise, replace or tear down the global instance. The with* methods
 * return request managers bound to an Activity, Fragment, View or Context lifecycle. Each with*
 * casts Glide.with's result to GlideRequests, the subclass that Glide's annotation processor
 * generates because MyAppGlideModule carries @GlideModule.
 */
package com.jalmelio.gelivable.base.images;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    /**
     * The private constructor keeps the class to static use only.
     */
    private GlideUtils() {
    }

    @NonNull
    /**
     * 返回一个Glide单例
     */
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    /**
     * 直接用getPhotoCacheDir这个方法来得到照片的缓存文件
     */
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    /**
     * 按目录名得到照片的缓存文件
     */
    public static File getPhotoCacheDirByName(@NonNull Context context,
                                              @NonNull String directoryName) {
        // directoryName names a subdirectory of the app cache; the result is null when no cache
        // directory can be obtained.
        return Glide.getPhotoCacheDir(context, directoryName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    /**
     * 用指定的GlideBuilder初始化Glide
     */
    public static void initGlide(@NonNull Context context,
                                 @NonNull GlideBuilder builder) {
        // Builds the global instance from the given builder instead of the default configuration.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    /**
     * 设置全局的Glide
     */
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    /**
     * 销毁Glide实例
     */
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // Loads started from the result follow the activity's lifecycle and are paused or cleared
        // with it.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        // An Activity context behaves like withActivity, while an application context ties loads
        // to the app's whole lifetime.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
