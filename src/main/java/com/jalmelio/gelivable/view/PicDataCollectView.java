/*
 * A photo slot with a caption and a delete button. Layout attributes supply the caption and a
 * placeholder image. setImage shows a local file and reveals the delete button; confirming
 * deletion in a dialog clears the path, restores the placeholder and notifies the DeleteListener.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.ScreenUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.File;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;

public class PicDataCollectView extends LinearLayout {

    private ImageView picImage;

    private TextView typeText;

    /**
     * 照片路径
     */
    private String imagePath;
    private ImageView clearButton;
    private Context context;

    /**
     * Called only after the user confirms a deletion.
     */
    private DeleteListener clickListener;
    /**
     * -1 means no placeholder attribute was given; deleting then empties the image instead of
     * restoring one.
     */
    private int placeholderRes = -1;

    public PicDataCollectView(Context context) {
        this(context, null);
    }

    public PicDataCollectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicDataCollectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicDataCollectView);
        // The TypedArray is recycled inside initView once it has been read.
        initView(context, a);
    }

    private void initView(Context context, TypedArray a) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_pic_data_collect_view, this);
        picImage = findViewById(R.id.iv_pic);
        //设置图片大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
        // The square side is scaled from a 375-wide design: on a 1080px screen, 1080 * 80 / 375 =
        // 230px. Multiplying before dividing keeps the integer result accurate.
        lp.width = ScreenUtils.getScreenWidth(context) * 80 / 375;
        lp.height = ScreenUtils.getScreenWidth(context) * 80 / 375;
        typeText = findViewById(R.id.tv_pic_type);
        if (a != null) {
            // Index 1 of the styleable holds the caption and index 0 the placeholder image. An
            // empty caption keeps the layout's own text.
            String strText = a.getString(1);
            if (StringUtils.isNotEmpty(strText)) {
                typeText.setText(strText);
            }
            int resId = a.getResourceId(0, -1);
            if (resId != -1) {
                picImage.setImageResource(resId);
                placeholderRes = resId;
            }
            a.recycle();
        }
        clearButton = findViewById(R.id.iv_img_clear);
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The message names the current caption, read from typeText at click time.
                DialogUtils.showConfirmDialogInContext(
                        context, "删除照片",
                        String.format("您确定要删除%s", typeText.getText().toString()),
                        "取消", "确定",new DialogUtils.ButtonCallback() {

                            @Override
                            public void onPositive() {
                                clearButton.setVisibility(GONE);
                                imagePath = null;

                                if (placeholderRes != -1) {
                                    picImage.setImageResource(placeholderRes);
                                } else {
                                    picImage.setImageDrawable(null);
                                }

                                if (clickListener != null) {
                                    clickListener.onDelete();
                                }
                            }
                        });

            }
        });
    }

    /**
     * Ignores empty text. The new image is not stored as placeholderRes, so deleting a photo later
     * restores the attribute placeholder, or nothing.
     */
    public void setPlaceholder(int resId, String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        picImage.setImageResource(resId);
        typeText.setText(text);
    }

    public String getType() {
        return typeText.getText().toString();
    }

    public void setClickListener(DeleteListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Treats path as a local file, and ignores empty paths. Records the path and shows the delete
     * button so the photo can be removed.
     */
    public void setImage(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        this.imagePath = path;
        Glide.with(getContext())
                .load(new File(path))
                .into(picImage);
        picImage.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the path string to Glide as it is, without recording it or showing the delete button.
     */
    public void setPicImageView(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .into(picImage);
    }

    /**
     * Called after the user confirms deleting the photo.
     */
    public interface DeleteListener {
        void onDelete();
    }
}
