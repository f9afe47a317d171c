/*
 * Shows one zoomable image, loaded from a local file or from a server attachment whose id arrives
 * as a route extra. initContentView first injects the extras, then loads the image with Glide and
 * picks the button's visibility. The re-sign button is shown only for a local file. Pressing it
 * posts an event and closes the page.
 */
package com.jalmelio.gelivable;

import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.view.ScaleImageView;
import com.tencent.mmkv.MMKV;

import java.io.File;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Both fields stay null until ARouter.inject copies the matching intent extras in initContentView.
 */
@Route(path = "/page/image/preview")
public class ImagePreviewActivity extends BizViewExtraActivity<ImagePreviewViewState, ImagePreviewController> {

    @Autowired(name = "image_preview_file_path")
    public String filePath;

    @Autowired(name = "image_preview_image_url")
    public String url;

    private ScaleImageView previewImage;
    private Button signAgainButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        // Injection must run before the checks below, because both extras are read straight after
        // it.
        ARouter.getInstance().inject(this);
        getViewExtras().getTitleBar().setTitle("图片预览");
        previewImage = findViewById(R.id.iv_scale);
        signAgainButton = findViewById(R.id.btn_sign_again);

        // A local path wins when both extras are set. When neither is set, no image loads and the
        // button keeps the visibility from the layout.
        if (StringUtils.isNotEmpty(filePath)) {
            Glide.with(this).load(new File(filePath)).into(previewImage);
            signAgainButton.setVisibility(View.VISIBLE);
        } else if(StringUtils.isNotEmpty(url)) {
            // The url extra is put into the download query as the attachment id, together with the
            // access token stored in the default MMKV instance.
            Glide.with(this).load(
                String.format("https://api-sms.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",
                    url, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(previewImage);
            signAgainButton.setVisibility(View.GONE);
        }

        // The listener is attached in every case, but it can only be pressed while the button is
        // visible.
        signAgainButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The event is posted before finish so that it goes out while this page still
                // exists.
                EventBus.post(new KeyValue("event_go_install_sign"));
                finish();
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }
}
