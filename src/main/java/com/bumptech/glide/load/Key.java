package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface that uniquely identifies some set of data.
 * 对Glide框架的所有东西进行键值化
 */
public interface Key {
    /**
     * The charset for every key string turned into bytes, such as Option key bytes written into
     * the digest.
     */
    String STRING_CHARSET_NAME = "UTF-8";
    /**
     * UTF-8 is a charset every Java platform must support, so this lookup cannot fail.
     */
    Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

    /**
     * Adds all uniquely identifying information to the given digest.
     * 添加到给定的摘要对象
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    /**
     * Compares the current instance to other objects and returns true if and only if the other object
     * is also an instance of {@link Key} and represents the same data.
     *
     * <p> Two keys returning {@code true} from {@link #equals(Object)} must return the same result
     * for {@link #updateDiskCacheKey(java.security.MessageDigest)}.
     */
    @Override
    boolean equals(Object o);

    /**
     * Returns a hash code consistent with {@link #equals(Object)}.
     */
    @Override
    int hashCode();
}
