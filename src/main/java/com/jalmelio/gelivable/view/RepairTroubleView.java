/*
 * Shows one entry of a repair issue form: a type icon and prompt, a description, and an attached
 * image or video preview with a delete button. setImageType or setVideoType sets the labels and
 * repairType. Tapping the view sends the description text and repairType to
 * TroubleClickListener.onSubmit. setImageFilePath shows a local file along with the delete button,
 * while setImageUrl loads a remote attachment by id and hides that button. Confirming a deletion
 * hides the preview and calls onDeleted.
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
import com.jalmelio.gelivable.constant.RepairTroubleType;
import com.tencent.mmkv.MMKV;

import java.io.File;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import com.bumptech.glide.request.RequestOptions;

public class RepairTroubleView extends RelativeLayout {

    private ImageView typeIcon;


    private TextView addTypeText;

    private ImageView resultImage;

    private TextView descText;

    private TroubleClickListener clickListener;

    /**
     * Starts as IMAGE and is changed only by setVideoType and setImageType. onSubmit reports this
     * value.
     */
    private RepairTroubleType repairType = RepairTroubleType.IMAGE;

    private ImageView clearButton;

    /**
     * The last non-empty value passed to setImageFilePath or setImageUrl, so it holds either a
     * local path or an attachment id. Deleting the preview or calling clearImage does not reset
     * it.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public RepairTroubleView(Context context) {
        this(context, null);
    }

    public RepairTroubleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RepairTroubleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view as root, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_repair_trouble_view, this);
        typeIcon = findViewById(R.id.iv_trouble_type);
        addTypeText = findViewById(R.id.tv_add_trouble_type);
        resultImage = findViewById(R.id.iv_trouble_result);
        descText = findViewById(R.id.tv_trouble_desc);
        // The tap on the whole view is debounced, and it does nothing while no listener is set.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // 回调相关方法
                if (clickListener != null) {
                    clickListener.onSubmit(descText.getText().toString(), repairType);
                }
            }
        });
        clearButton = findViewById(R.id.iv_img_clear);
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                String desc = descText.getText().toString();
                // Deletion runs only after the user confirms in the dialog, and the message
                // includes the current description text.
                DialogUtils.showConfirmDialogInContext(context, "删除", String.format("您确定要删除%s", desc), "取消", "确定", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        // Clears the drawable as well as hiding it, unlike clearImage.
                        resultImage.setImageDrawable(null);
                        resultImage.setVisibility(GONE);
                        clearButton.setVisibility(GONE);
                        if (clickListener != null) {
                            clickListener.onDeleted();
                        }

                    }

                });
            }
        });

    }

    /**
     * Hides the preview and delete button only. The drawable, filePath and listener stay as they
     * were, and onDeleted is not called.
     */
    public void clearImage() {
        resultImage.setVisibility(GONE);
        clearButton.setVisibility(GONE);
    }

    public RepairTroubleType getRepairTroubleType() {
        return repairType;
    }

    /**
     * Switches the labels and default icon to the video variant and sets repairType to VIDEO,
     * which later onSubmit calls report.
     */
    public void setVideoType() {
        if (descText != null) {
            descText.setText("噪音视频");
        }
        if (addTypeText != null) {
            addTypeText.setText("添加视频");
        }
        if (typeIcon != null) {
            typeIcon.setImageResource(R.drawable.ic_repair_trouble_default_video);
        }
        repairType = RepairTroubleType.VIDEO;

    }

    public void setClickListener(TroubleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置图片路径
     */
    public void setImageFilePath(String filePath) {
        // When StringUtils.isEmpty reports the path as empty, the method returns early and leaves
        // filePath and the current preview unchanged.
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        this.filePath = filePath;
        // 加载图片
        resultImage.setVisibility(VISIBLE);

        // Paths ending in .mp4 get the extra options applied to their own load, with 10 * 1000 * 1000L =
        // 10,000,000 as its argument. Other files load directly.
        if (StringUtils.endsWith(filePath, ".mp4")) {
            Glide.with(getContext()).load(new File(filePath)).apply(new RequestOptions().frame(10 * 1000 * 1000L).centerCrop()).into(resultImage);
        } else {
            Glide.with(getContext()).load(new File(filePath)).into(resultImage);
        }
        // The delete button appears only for local files. setImageUrl hides it.
        clearButton.setVisibility(VISIBLE);
    }

    /**
     * desc becomes the description text that onSubmit later reports and that the delete dialog
     * quotes.
     */
    public void setImageType(String desc) {
        if (descText != null) {
            descText.setText(desc);
        }
        if (addTypeText != null) {
            addTypeText.setText("添加图片");
        }
        if (typeIcon != null) {
            typeIcon.setImageResource(R.drawable.ic_repair_trouble_default_img);
        }
        repairType = RepairTroubleType.IMAGE;
    }

    public void setImageUrl(String imageUrl) {
        // Empty input returns early, as in setImageFilePath.
        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }
        // Here filePath holds the attachment id, not a file path.
        filePath = imageUrl;
        // 加载图片
        resultImage.setVisibility(VISIBLE);

        // Both branches load the same download address, built from the id and an access token read
        // from MMKV's default store. Ids ending in .mp4 add the frame option with 10,000,000 as
        // its argument, plus centerCrop.
        if (StringUtils.endsWith(imageUrl, ".mp4")) {
            Glide.with(getContext())
                    .load(String.format("https://attachments.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", imageUrl, MMKV.defaultMMKV().decodeString("gree_access_token"))).apply(new RequestOptions().frame(10 * 1000 * 1000L).centerCrop()).into(resultImage);
        } else {
            Glide.with(getContext()).load(String.format("https://attachments.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", imageUrl, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(resultImage);
        }
        // Remote attachments get no delete button.
        clearButton.setVisibility(GONE);
    }


    /**
     * Callbacks for a tap on the whole view and for a confirmed deletion.
     */
    public interface TroubleClickListener {
        void onSubmit(String text, RepairTroubleType type);

        void onDeleted();
    }
}
