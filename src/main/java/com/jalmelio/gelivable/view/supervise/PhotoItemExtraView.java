/*
 * Shows one photo cell with delete and preview buttons, and holds the photo's path as its value. A
 * path containing File.separator is treated as a local file. Any other value is looked up as a key
 * in SuperviseStage1Detail's cached thumbnails, or, when it is absent there, sent to
 * GlideImageEngine as an "objectId-" reference. loadPhoto stores the path and shows the image,
 * previewPhoto opens a full-screen preview of the same source, and the delete button forwards to a
 * listener set by the owner.
 */
package com.jalmelio.gelivable.view.supervise;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.ImageThumbnail;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.util.GlideImageEngine;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityStackManager;

public class PhotoItemExtraView extends ACheckView<PhotoItemExtraView.PhotoItemConfig> {

    private ImageView imageView;
    private ImageView deleteView;
    private ImageView scaleView;
    private PhotoItemDeleteListener deleteListener;

    /**
     * Local file path or remote key; null until loadPhoto or setValue sets it.
     */
    private String path;

    public PhotoItemExtraView(@NonNull Context context) {
        super(context);
    }

    public PhotoItemExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves the source the same way loadPhoto does, except that a cached entry uses its url
     * field rather than its thumbnail.
     */
    private void previewPhoto() {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        ArrayList<LocalMedia> images = new ArrayList<>();
        LocalMedia image = new LocalMedia();
        if (StringUtils.contains(path, File.separator)) {
            image.setPath(path);
        } else {
            ImageThumbnail thumbnail = SuperviseStage1Detail.getCacheThumbnails().get(path);
            if (thumbnail != null) {
                image.setPath(thumbnail.url);
            } else {
                image.setPath("objectId-" + path);
            }
        }
        images.add(image);

        // The preview opens at index 0 of the one-item list.
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        PictureSelector.create(topActivity)
                .openPreview()
                .setImageEngine(GlideImageEngine.getInstance())
                .startActivityPreview(0, false, images);
    }

    private void onScaleClick(View view) {
        previewPhoto();
    }

    @Override
    public void markInvalid() {

    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item, this, true);
        imageView = findViewById(R.id.ivValue);
        deleteView = findViewById(R.id.ivDelete);
        scaleView = findViewById(R.id.ivScale);
        scaleView.setOnClickListener(this::onScaleClick);
    }

    @Override
    protected void bindData(@NonNull PhotoItemConfig config) {
        // The click handler reads deleteListener at tap time, so the owner may set it after
        // binding; non-deletable items hide the button.
        if (config.deletable) {
            deleteView.setVisibility(VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                }
            });
        } else {
            deleteView.setVisibility(GONE);
        }
    }

    public String getValue() {
        return path;
    }

    /**
     * Empty input returns early, keeping the previous path and skipping the change notification.
     */
    public void loadPhoto(String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        this.path = value;
        LogUtils.debug("fillData===" + value);
        if (StringUtils.contains(value, File.separator)) {
            Glide.with(getContext()).load(value).into(imageView);
        } else {
            ImageThumbnail thumbnail = SuperviseStage1Detail.getCacheThumbnails().get(value);
            if (thumbnail != null) {
                Glide.with(getContext()).load(thumbnail.thumbnail).into(imageView);
            } else {
                GlideImageEngine.getInstance().loadImage(getContext(), "objectId-" + value, imageView);
            }
        }
        notifyViewChange();
    }

    public boolean hasPhoto() {
        return StringUtils.isNotEmpty(path);
    }

    @Override
    public boolean isValid() {
        // A photo is required only for checked items; unchecked ones always pass.
        if (checkInfo.checked) {
            return !StringUtils.isEmpty(path);
        }
        return true;
    }

    /**
     * Remote means a non-blank path without a separator, which is the key form loadPhoto looks up
     * in the thumbnail cache.
     */
    public boolean isRemote() {
        if (StringUtils.isBlank(path)) {
            return false;
        }
        return !path.contains(File.separator);
    }

    public void setOnDeleteListener(PhotoItemExtraView.PhotoItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Stores the path without loading an image or notifying, unlike loadPhoto.
     */
    public void setValue(String path) {
        this.path = path;
    }

    public interface PhotoItemDeleteListener {
        void onDelete();
    }

    /**
     * bindData reads deletable to show or hide the delete button.
     */
    public static class PhotoItemConfig {
        public boolean deletable = true;

        public PhotoItemConfig(boolean deletable) {
            this.deletable = deletable;
        }

        public boolean enabled = true;

        public PhotoItemConfig(boolean deletable, String singleTitle) {
            this.deletable = deletable;
        }

        public PhotoItemConfig(boolean deletable, String singleTitle, boolean needScale, boolean enabled) {
            this.deletable = deletable;
            this.enabled = enabled;
        }
    }
}
