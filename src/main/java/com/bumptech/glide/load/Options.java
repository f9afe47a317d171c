package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import unnamed.ArrayMap;
import unnamed.ArrayMap2;

/**
 * A mutable set of key-value pairs for a set of objects implementing {@link Key}.
 * 这玩意相当于是配置项，但是具体的内容配置，就是外界传递过来的对象的key value
 */
public final class Options implements Key {
    /**
     * Keyed by Option, whose equality is its key string alone.
     */
    private final ArrayMap2<Option<?>, Object> values = new ArrayMap<Option<?>, Object>();

    /**
     * Returns the value previously passed in calls to {@link #set(Option, Object)} or the option's
     * default value if no previous value was provided.
     */
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey rather than a null check, so an explicitly stored value beats the default
        // even if that value is null.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    /**
     * Set this options value for the given {@link Option} key. Values set in calls to this method
     * can be retrieved using {@link #get(Option)}.
     *
     * @param option See {@link Option}.
     * @param value  The value for the given option.
     */
    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only options passed to set or putAll are digested. Default values never enter the disk
        // cache key.
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(option, value, messageDigest);
        }
    }

    public void putAll(@NonNull Options options) {
        // Entries from the other Options replace entries here that have the same key.
        values.putAll(options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }


    // 将选项的值交给对应的Option写入摘要
    @SuppressWarnings("unchecked")
    private static <T> void updateOption(@NonNull Option<T> option, @NonNull Object value,
                                         @NonNull MessageDigest messageDigest) {
        // Unchecked cast. set() ties each value's type to its Option at compile time, which keeps
        // this cast matching T.
        option.update((T) value, messageDigest);
    }
}
