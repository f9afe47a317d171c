/*
 * Shows one photo or video attachment as a thumbnail, with a type label and a clear button, in a
 * layout inflated from a template. bindAttachment stores the attachment and picks Glide's source.
 * In editable mode that is the local file; otherwise it is a download request that uses filePath
 * as the id and adds the access token read from the default MMKV store. The clear button asks for
 * confirmation. On confirm it hides itself and calls the registered OnDeleteListener.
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
import com.jalmelio.gelivable.constant.MediaType;
import com.jalmelio.gelivable.data.model.Attachment;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.mmkv.MMKV;

import java.io.File;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import com.bumptech.glide.request.RequestOptions;

public class AttachmentView extends RelativeLayout {
    private ShapeableImageView pictureView;
    private ImageView clearButton;
    private TextView typeText;
    private int placeholderResId;
    private OnDeleteListener deleteListener;
    /**
     * Set only by bindAttachment. It stays null when the view is filled through setPlaceholder or
     * setLocalImage, and then a click on the clear button does nothing.
     */
    private Attachment attachment;

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public AttachmentView(Context context, AttributeSet set, int style) {
        super(context, set, style);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_img_data_collect_template, this);
        pictureView = (ShapeableImageView) findViewById(R.id.iv_collect_pic);
        clearButton = (ImageView) findViewById(R.id.iv_img_clear);
        typeText = (TextView) findViewById(R.id.tv_pic_type);

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (attachment == null) return;

                // PIC gets the photo wording and every other media type gets the video wording;
                // the message reuses the current type label text.
                String type = attachment.mediaType == MediaType.PIC ? "删除照片" : "删除视频";
                DialogUtils.showConfirmDialogInContext(context, type, String.format("您确定要删除%s", typeText.getText().toString()), "取消", "确定", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        // Only the button is hidden; the thumbnail and the attachment field stay
                        // unchanged, and any further cleanup is left to the OnDeleteListener.
                        clearButton.setVisibility(GONE);
                        if (deleteListener != null) {
                            deleteListener.onDelete();
                        }
                    }
                });
            }
        });
    }

    /**
     * 绑定附件：可编辑时从本地文件加载，否则从服务器下载
     */
    public void bindAttachment(Attachment attachment, boolean editableMode) {
        // A null attachment or empty filePath returns before anything changes, so the previous
        // image, attachment and button state remain.
        if (attachment == null || StringUtils.isEmpty(attachment.filePath)) return;
        this.attachment = attachment;

        clearButton.setVisibility(editableMode ? VISIBLE : GONE);
        // Media types other than VIDEO and PIC load no image, but they still replace the stored
        // attachment and the button visibility.
        if (attachment.mediaType == MediaType.VIDEO) {
            if (editableMode) {
                // 本地视频预览
                Glide.with(getContext())
                        .load(new File(attachment.filePath))
                        .apply(new RequestOptions().frame(10000000L).centerCrop())
                        .into(pictureView);
            } else {
                // frame(10000000L) asks Glide for the frame at 10,000,000 microseconds, i.e. 10 s
                // into the clip, center-cropped as the thumbnail. In read-only mode filePath is
                // sent as the id parameter rather than opened as a file.
                Glide.with(getContext())
                        .load(String.format("https://attachments.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", attachment.filePath, MMKV.defaultMMKV().decodeString("gree_access_token")))
                        .apply(new RequestOptions().frame(10000000L).centerCrop())
                        .into(pictureView);
            }
        } else if (attachment.mediaType == MediaType.PIC) {
            if (editableMode) {
                // 本地照片预览
                Glide.with(getContext())
                        .load(new File(attachment.filePath))
                        .into(pictureView);
            } else {
                // Photos load with no frame or crop options. As for video, read-only mode turns
                // filePath into a download id with the stored token.
                Glide.with(getContext())
                        .load(String.format("https://attachments.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",  attachment.filePath, MMKV.defaultMMKV().decodeString("gree_access_token")))
                        .into(pictureView);
            }
        }
    }

    public void setPlaceholder(int rawId, String text) {
        placeholderResId = rawId;
        typeText.setText(text);
        pictureView.setImageResource(rawId);

        clearButton.setVisibility(GONE);
    }

    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Shows the clear button without setting attachment, so clearing does nothing until
     * bindAttachment is called.
     */
    public void setLocalImage(String filePath, String title) {
        if (StringUtils.isEmpty(filePath)) return;

        typeText.setText(title);
        Glide.with(getContext())
                .load(new File(filePath))
                .into(pictureView);

        clearButton.setVisibility(VISIBLE);
    }

    public void setClickListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
