/*
 * Image loader for the picture selector that sends every request through Glide after turning
 * "objectId-" URLs into StringHolder models. One shared placeholder drawable, built on first use,
 * is resized to each target view before its request starts. The plain loadImage defers that work
 * with post so the view has its laid-out size. Each load method first checks the context with
 * ActivityCompatHelper and does nothing when the check fails.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

    /**
     * Static and shared by every request, so its bounds are those set by the most recent
     * loadImageWithPlaceholder call.
     */
    private static Drawable placeholder;

    private static final class SingletonHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void loadImageWithPlaceholder(Context context, ImageView imageView, String url) {
        if (placeholder == null) {
            // 48 dp converted to pixels, used for both sides of the centered icon.
            int size = DensityUtil.dp2px(48.0F);
            placeholder = new CenteredBitmapDrawable(context, R.drawable.ic_repair_trouble_default_img, size, size);
        }
        // Bounds become the drawable's intrinsic size, so matching the view keeps the icon
        // centered in it; a view that has not been laid out gives 0 by 0.
        placeholder.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(toGlideModel(url))
            .placeholder(placeholder);

        requestBuilder.into(imageView);

    }

    public Object toGlideModel(String url) {
        // url must be non-null; replace strips every occurrence, so "objectId-42" becomes
        // StringHolder("42").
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
        // Posting runs the load after the view's pending layout, so getWidth and getHeight return
        // its real size.
        imageView.post(() -> loadImageWithPlaceholder(context, imageView, url));
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(toGlideModel(url))
                .override(maxWidth, maxHeight);
        requestBuilder.into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override 180 by 180 with sizeMultiplier 0.5 requests a 90 by 90 image, center-cropped
        // before its corners are rounded with an 8 pixel radius.
        Glide.with(context).asBitmap().load(toGlideModel(url)).override(180, 180).sizeMultiplier(0.5f)

                .transform(new CenterCrop(), new RoundedCorners(8))

                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(toGlideModel(url))
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
