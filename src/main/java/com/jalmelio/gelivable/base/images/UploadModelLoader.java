/*
 * Maps a StringHolder to Glide load data, which is a cache key plus an UploadStreamFetcher that
 * resolves the stored object.
 */
package com.jalmelio.gelivable.base.images;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.jalmelio.gelivable.base.upload.StringHolder;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class UploadModelLoader implements ModelLoader<StringHolder, InputStream> {
    /**
     * The key is model.value alone, so size and options do not split the cache, and holders with
     * equal values share cache entries.
     */
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StringHolder model, int width,
                                               int height,
                                               @NonNull Options options) {
        // 图片地址转换为二进制流，类似网络加载
        return new LoadData<>(new ObjectKey(model.value), new UploadStreamFetcher(model));
    }

    @Override
    public boolean handles(@NonNull StringHolder stringHolder) {
        return true;
    }

}
