/*
 * A photo slot that switches between an empty state, with placeholder, take-picture hint and no
 * clear button, and a filled state with the image loaded and the hint hidden. setImage and
 * setLocalImage load local files and show the clear button. setUrl loads a remote image through a
 * download request carrying the stored access token and keeps the clear button hidden. Confirming
 * a delete restores the empty state, forgets filePath and calls the OnClearListener.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.mmkv.MMKV;

import java.io.File;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;

/**
 * Photo slot showing either a placeholder with the take-picture hint or a photo with a clear
 * button. filePath is only set by setImage and is cleared when the photo is deleted.
 */
public class ImageCollectView extends RelativeLayout {
    private ShapeableImageView pictureView;
    private TextView takePicText;
    private ImageView clearButton;
    private TextView typeText;
    /**
     * Zero means no placeholder was set, and a confirmed delete then leaves the last image on
     * screen.
     */
    private int placeholderResId;
    private OnClearListener clickListener;

    // 记录本地照片路径
    private String filePath;

    public ImageCollectView(Context context) {
        this(context, null);
    }

    public ImageCollectView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ImageCollectView(Context context, AttributeSet set, int style) {
        super(context, set, style);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_img_data_collect_template, this);
        pictureView = (ShapeableImageView) findViewById(R.id.iv_collect_pic);
        takePicText = (TextView) findViewById(R.id.tv_take_pic);
        clearButton = (ImageView) findViewById(R.id.iv_img_clear);
        typeText = (TextView) findViewById(R.id.tv_pic_type);

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The title always uses the photo wording; the message repeats the current type
                // label.
                DialogUtils.showConfirmDialogInContext(context, "删除照片", String.format("您确定要删除%s", typeText.getText().toString()), "取消", "确定", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        // update UI
                        takePicText.setVisibility(VISIBLE);
                        clearButton.setVisibility(GONE);
                        filePath = null;
                        if (placeholderResId != 0) {
                            pictureView.setImageResource(placeholderResId);
                        }

                        // invoke listener
                        if (clickListener != null) {
                            clickListener.onClear();
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过 setImage 设置的本地照片路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Resets the visuals to the empty state but leaves filePath as it was, so getFilePath can
     * still return a path afterwards.
     */
    public void setPlaceholder(int rawId, String text) {
        placeholderResId = rawId;
        typeText.setText(text);
        pictureView.setImageResource(rawId);

        takePicText.setVisibility(VISIBLE);
        clearButton.setVisibility(GONE);
    }

    public void setLocalImage(String filePath, String title) {
        if (StringUtils.isEmpty(filePath)) return;

        typeText.setText(title);
        Glide.with(getContext())
                .load(new File(filePath))
                .into(pictureView);

        takePicText.setVisibility(GONE);
        clearButton.setVisibility(VISIBLE);
    }

    public void setClickListener(OnClearListener listener) {
        clickListener = listener;
    }

    public interface OnClearListener {
        void onClear();
    }

    /**
     * An empty path returns early, keeping the previous filePath and image.
     */
    public void setImage(String filePath) {
        if (StringUtils.isEmpty(filePath)) return;

        this.filePath = filePath;
        Glide.with(getContext())
                .load(new File(filePath))
                .into(pictureView);

        takePicText.setVisibility(GONE);
        clearButton.setVisibility(VISIBLE);
    }

    /**
     * The url argument becomes the download id. The clear button stays hidden, so a remote image
     * cannot be deleted here, and filePath is not touched.
     */
    public void setUrl(String url) {
        if (StringUtils.isEmpty(url)) return;

        Glide.with(getContext())
                .load(String.format("https://attachments.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",  url, MMKV.defaultMMKV().decodeString("gree_access_token")))
                .into(pictureView);

        takePicText.setVisibility(GONE);
        clearButton.setVisibility(GONE);
    }
}
