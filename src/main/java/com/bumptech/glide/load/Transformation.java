package com.bumptech.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface that allows modifying  the decoded resource before it is displayed.
 *
 * @param <T> The type of {@link Resource} being modified.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface Transformation<T> extends Key {
  /**
   * Applies the transformation to the given {@link Resource} and returns the transformed {@link
   * Resource}. 应用转换到给定的Resource，并且返回一个一个被转换后的Resource
   *
   * @param context The Context to use.
   * @param resource The resource to transform.
   * @param outWidth The ideal width of the transformed resource (the transformation does not need to
   *     respect this and may return a resource of a different size).
   * @param outHeight The ideal height of the transformed resource (the transformation does not need
   *     to respect this and may return a resource of a different size).
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
