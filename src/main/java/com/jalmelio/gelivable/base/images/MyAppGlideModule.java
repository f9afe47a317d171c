/*
 * Registers a Glide loader so that loading a StringHolder model yields an InputStream fetched
 * through UploadModelLoader and UploadStreamFetcher. The @GlideModule annotation makes Glide pick
 * up this module.
 */
package com.jalmelio.gelivable.base.images;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.jalmelio.gelivable.base.upload.StringHolder;

import java.io.InputStream;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    /**
     * 注册StringHolder的加载器
     *
     * @param context
     * @param glide
     * @param registry
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any other StringHolder-to-InputStream loader, so one
        // registered earlier would be tried first.
        registry.append(StringHolder.class, InputStream.class, new UploadLoaderFactory());
    }

    public static class UploadLoaderFactory implements ModelLoaderFactory<StringHolder, InputStream> {

        @Override
        public ModelLoader<StringHolder, InputStream> build(MultiModelLoaderFactory unused) {
            return new UploadModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
