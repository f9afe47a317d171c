package com.jalmelio.gelivable.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.upload.StringHolder;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 图片加载引擎
 */
public class GlideImageEngine implements ImageEngine {

    private static Drawable placeholder;

    private static final class SingletonHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void loadImageWithPlaceholder(Context context, ImageView imageView, String url) {
        if (placeholder == null) {
            int size = DensityUtil.dp2px(48.0F);
            placeholder = new CenteredBitmapDrawable(context, R.drawable.ic_repair_trouble_default_img, size, size);
        }
        placeholder.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
        com.bumptech.glide.k<Drawable> requestBuilder = com.bumptech.glide.f.D(context).l(toGlideModel(url))
            .y0(placeholder);

        requestBuilder.j1(imageView);

    }

    public Object toGlideModel(String url) {
        if (url.startsWith("objectId-")) {
            return new StringHolder(url.replace("objectId-", ""));
        } else {
            return url;
        }
    }

    private GlideImageEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        imageView.post(() -> loadImageWithPlaceholder(context, imageView, url));
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.k<Drawable> requestBuilder = com.bumptech.glide.f.D(context).l(toGlideModel(url))
                .w0(maxWidth, maxHeight);
        requestBuilder.j1(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.f.D(context).v().l(toGlideModel(url)).w0(180, 180).G0(0.5f)

                .P0(new com.bumptech.glide.load.resource.bitmap.j(), new RoundedCorners(8))

                .x0(R.drawable.ps_image_placeholder).j1(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.f.D(context)
                .l(toGlideModel(url))
                .w0(200, 200)
                .c()
                .x0(R.drawable.ps_image_placeholder)
                .j1(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        com.bumptech.glide.f.D(context).R();
    }

    @Override
    public void resumeRequests(Context context) {
        com.bumptech.glide.f.D(context).T();
    }
}
