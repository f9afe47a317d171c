package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import unnamed.Preconditions;

/**
 * An un-typed(force type cast later) key-value pair that can be used to optionally configure
 * load time behavior in {@link Options}. Options are compared by their key only.
 */
public final class Option<T> {

    private final T defaultValue;
    private final String key;
    private final Updater<T> updater;

    /**
     * UTF-8 bytes of the key, filled lazily and volatile so other threads see the finished array.
     * Two threads may both compute it, and both get equal contents.
     */
    private volatile byte[] keyBytes;


    /**
     * Returns a new {@link Option} with the given default value and a special empty updater that
     * does nothing.
     *
     * @param key          See {@link #key}.
     * @param defaultValue See {@link #defaultValue}.
     */
    @NonNull
    public static <T> Option<T> memory(@NonNull String key, @NonNull T defaultValue) {
        // 其实第三个参数就是一个空实现
        return new Option<T>(key, defaultValue, Option.<T>getEmptyUpdater());
    }


    /**
     * Returns a new {@link Option} with no default value and a special empty updater that does
     * nothing.
     * 返回一个新配置的memory Option，
     *
     * @param key See {@link #key}.
     */
    @NonNull
    public static <T> Option<T> memory(@NonNull String key) {
        // Memory options use the empty updater, so their values never reach the disk cache key.
        return new Option<>(key, null /*defaultValue*/, Option.<T>getEmptyUpdater());
    }


    /**
     * Returns a new {@link Option} with no default value that uses the given updater.
     *
     * @param key     See {@link #key}.
     * @param updater The {@link Updater} used to add this option's value to a digest.
     */
    @NonNull
    public static <T> Option<T> disk(@NonNull String key, @NonNull Updater<T> updater) {
        // Disk options hand their value to the updater, so it becomes part of the disk cache key.
        return new Option<>(key, null /*defaultValue*/, updater);
    }

    /**
     * Returns a new {@link Option} with the given default value that uses the given updater.
     *
     * @param key          See {@link #key}.
     * @param defaultValue See {@link #defaultValue}.
     * @param updater      The {@link Updater} used to add this option's value to a digest.
     */
    @NonNull
    public static <T> Option<T> disk(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    private Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @NonNull
    private static <T> Updater<T> getEmptyUpdater() {
        // The shared instance ignores every argument, so one Object-typed updater serves any T.
        return (Updater<T>) EMPTY_UPDATER;
    }

    /**
     * A callback that mixes an option's value into a message digest.
     *
     * @param <T> The type of the data that corresponds to this option's {@link #key}.
     */
    public interface Updater<T> {
        /**
         * Adds the given value of an option to the given digest.
         *
         * @param keyBytes      Unique key bytes that can be used to differentiate this option from others.
         * @param value         The value for the current option.
         * @param messageDigest The current running key digest.
         */
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    /**
     * Returns the default value set for this option, which may be null.
     */
    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the key string only. Two options with the same key but different
        // defaults or updaters are the same map key in Options, and the later set replaces the
        // earlier one.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * Updates this options {@link Updater} in the given {@link MessageDigest}. The default {@link
     * Updater} does not update the given {@link MessageDigest} in any way.
     * 调用Updater的更新回调
     *
     * @param value         The current value of this option for which this Option is being updated.
     * @param messageDigest The current digest.
     */
    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        // 调用对应Updater的回调方法，进行更新
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Set during class initialization, which finishes before any static factory runs, so
     * getEmptyUpdater never returns null.
     */
    private static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
