package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources from data objects.
 *
 * @param <T> The type of data that the resource will be decoded from.
 * @param <Z> The type of resource that will be decoded.
 * T表示原数据类型
 * Z表示解码后的图像类型
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns true if this decoder will be able to decode the given source.
     * 判断解码器是否可以对其进行解码
     *
     * @param source The data we'd like to attempt to decode.
     * @param options The options for this load.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Decodes an resource of type T, optionally transforming it using the provided width and height
     * and returns the decoded resource.
     * 将传进来的数据转换为解码后的数据
     *
     * @param source The data from which the resource should be decoded.
     * @param width  The ideal width of the decoded resource.
     * @param height The ideal height of the decoded resource.
     * @param options The options for this load.
     */
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
