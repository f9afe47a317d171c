package com.bumptech.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A Transformation that applies multiple transformations in a predetermined order. Applies each
 * {@link Transformation} in the set order.
 * 转换器的集合
 *
 * @param <T> The type of the data contained by the first {@link Transformation} in the collection.
 */
@SuppressWarnings("unused")
public class MultiTransformation<T> implements Transformation<T> {

    /**
     * Iteration order is both run order and digest order. equals and hashCode delegate to this
     * collection, so its type matters: a list never equals a set holding the same transformations.
     */
    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain " + "at least one Transformation");
        }
        // Arrays.asList is a fixed-size view over the varargs array, not a copy.
        this.transformations = Arrays.asList(transformations);
    }

    public MultiTransformation(@NonNull Collection<? extends Transformation<T>> transformationCollection) {
        if (transformationCollection.isEmpty()) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain " + "at least one Transformation");
        }
        // Stored as given, not copied. Later changes to the caller's collection change both the
        // result and the cache key.
        transformations = transformationCollection;
    }

    /**
     * Adds all of the uniquely identifying information for each contained transformation to the given
     * digest.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Reordering the transformations gives a different disk cache key.
        for (Transformation<T> transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    /**
     * Intermediate resources are recycled if they are neither the 'resource' argument that was
     * passed in nor the result of the following transformation.
     *
     * 先逐个进行转换，最后返回转换结束的Resource<T>
     */
    @Override
    @NonNull
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transformation : transformations) {
            // 依次进行转换
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Only intermediates are recycled. The caller's input stays owned by the caller, and
            // an output that the next step returned unchanged stays alive. For A then B, A's
            // output is recycled after B runs unless B returned it.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        // With a single transformation this is simply its result.
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
