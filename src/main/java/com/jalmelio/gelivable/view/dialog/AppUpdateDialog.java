/*
 * Shows a non-cancelable dialog that, once showUpdate is called, displays the new version number
 * and update notes. It then downloads the package through SimpleDownloader into the cache, updates
 * the progress bar, and starts installation when the download finishes. The cancel button stops
 * the download for the same URL and closes the dialog. The views looked up in createContentView
 * are used only after show() succeeds.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.ApkInstaller;
import com.jalmelio.gelivable.data.model.AppVersionInfo;
import com.jalmelio.gelivable.util.SimpleDownloader;

import java.io.File;

import unnamed.BaseDialog;
import unnamed.ToastUtils;
import unnamed.DebouncedClickListener;
import unnamed.HtmlUtils;

public class AppUpdateDialog extends BaseDialog {
    public AppUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public AppUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ProgressBar progressBar;
    private TextView latestVersionView, contentView;
    private Button cancelButton;

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update_download, null);

        progressBar = v.findViewById(R.id.progress_bar_update);
        latestVersionView = v.findViewById(R.id.tv_latest_version);
        contentView = v.findViewById(R.id.tv_update_content);
        // Back presses and outside touches cannot close the dialog, so the cancel button is the
        // only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        cancelButton = v.findViewById(R.id.btn_cancel_update);
        return v;
    }

    public void showUpdate(AppVersionInfo info) {
        // Null info does nothing. If show() throws, the method returns before any view is touched
        // or any download starts.
        if (info == null) return;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        latestVersionView.setText(String.format("最新版本：%s", info.appVersion));
        contentView.setText(HtmlUtils.toSpanned(info.updateContent));

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The download is cancelled by its URL, the same key used to start it below.
                SimpleDownloader.getInstance().cancel(info.downloadUrl);
                dismiss();
            }
        });

        SimpleDownloader.getInstance().downloadToCache(info.downloadUrl, false, new SimpleDownloader.DownloadListener() {
            @Override
            public void onFailure(@NonNull String url, @NonNull Exception e) {
                ToastUtils.show("下载失败");
            }

            @Override
            public void onProgress(long progress, long max) {
                // Converts to a percentage, for example 512 of 2048 bytes gives 25.
                progressBar.setProgress((int) ((float) progress * 100f / (float) max));
            }

            @Override
            public void onSuccess(@NonNull File file) {
                // Installation uses the application context rather than the dialog's context.
                ApkInstaller.installApk(AppGlobals.getAppContext(), file);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
