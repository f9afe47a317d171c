/*
 * Shows an HTML installation confirmation page in a WebView, gets a signature through the sign
 * page, and returns a screenshot of the signed page to the caller. The native sign-again button
 * and the page's sign() bridge call both open the sign route with request code 3337. The result
 * path, a timestamp and the stored location text are then pushed into the page through putSgin.
 * One second later the WebView is captured to a JPEG under signDir. On success the file path is
 * returned with RESULT_OK and the activity finishes; on failure the page stays open for another
 * try.
 */
package com.jalmelio.gelivable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.util.ImageCallbackAdapter;
import com.jalmelio.gelivable.util.ScreenshotUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CoreInitializer;
import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/install/check")
public class InstallCheckActivity extends BizViewExtraActivity<InstallCheckViewState, InstallCheckController> {

    /**
     * Folder for the signature screenshots, taken from the storage's "sign" directory once, when
     * the class is initialized.
     */
    static final File signDir = CoreInitializer.storage.getDir("sign");

    private WebView webView;
    /**
     * Made visible once a signature has been put into the page, so the user can sign again.
     */
    private Button signAgainButton;

    @Override
    public void initContentView(View container) {
        super.initContentView(container);

        getViewExtras().getTitleBar().setTitle("空调安装确认书");

        webView = findViewById(R.id.webview);
        // Loading every navigated URL in this same WebView and returning true keeps links inside
        // the page instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Script must be enabled for the page to call the bridge, which page scripts see as the
        // global object api.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "api");
        webView.loadUrl("file:///android_asset/install_check.html");

        signAgainButton = findViewById(R.id.btn_sign_again);
        signAgainButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Request code 3337 must match the case handled in onActivityResult; the bridge's
                // sign() uses the same code.
                ARouter.getInstance()
                        .build("/page/sign")
                        .navigation(InstallCheckActivity.this, 3337);
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    public class JsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void sign() {
            // Bridge calls arrive on a WebView background thread rather than the UI thread, so
            // navigation is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance()
                            .build("/page/sign")
                            .navigation(InstallCheckActivity.this, 3337);
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void tips(String msg) {
            getViewExtras().toast().show(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled sign page, leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3337: // 签名请求
                    if (data != null) {
                        // Path of the signature image written by the sign page, read from the
                        // result Intent.
                        String signPath = data.getStringExtra("IMAGE_SAVE_PATH");

                        final String path = "file://" + signPath;

                        if (!StringUtils.isEmpty(path)) {
                            StringBuilder infoBuilder = new StringBuilder();
                            // The info text is two h3 blocks: the current time formatted as
                            // yyyy/MM/dd HH:mm:ss, followed by the location_info string from the
                            // default MMKV store.
                            String time = "<h3>" + DateUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss") + "</h3>";
                            infoBuilder.append(time);

                            String sign = MMKV.defaultMMKV().decodeString("location_info");
                            String text = "<h3>" + sign + "</h3>";
                            infoBuilder.append(text);

                            // Both arguments go into single-quoted JavaScript literals, so each is
                            // escaped first; otherwise a quote in the location text would end the
                            // literal early.
                            webView.loadUrl("javascript:putSgin('" + escapeJs(path) + "','"
                                    + escapeJs(infoBuilder.toString()) + "');");

                            signAgainButton.setVisibility(View.VISIBLE);
                            // 保存签名截图
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    captureSignature();
                                }
                            }, 1000L);
                        }
                    }
                    break;
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Captures the WebView to a time-named JPEG in signDir while a loading dialog is shown, then
     * hands the file path back to the caller.
     */
    private void captureSignature() {
        // 弹出等待对话框
        getViewExtras().getLoading().showDefaultDialog();
        // 保存签名截图
        DateFormat dateFormat = new SimpleDateFormat("M_yyyyMMddHHmmss", Locale.CHINA);
        // The leading M in the pattern is the month letter, so a March capture is named 3_
        // followed by a fourteen-digit year-to-second stamp and .jpg.
        String fileName = dateFormat.format(new Date()) + ".jpg";
        final File file = new File(signDir, fileName);

        final long startTime = System.currentTimeMillis();

        new ScreenshotUtil.Builder(InstallCheckActivity.this)
                .target(webView)
                .callback(new ImageCallbackAdapter() {
                    @Override
                    public void onLoaded(Bitmap bitmap, boolean fromCache) {
                        // 关闭等待对话框
                        getViewExtras().getLoading().hideLoading();

                        // Logs how many milliseconds the capture took, counted from just before
                        // the builder started.
                        LogUtils.debug("cost time:" + (System.currentTimeMillis() - startTime));

                        Intent data = new Intent();
                        // The caller reads the saved screenshot's absolute path under
                        // install_sign_pic_path.
                        data.putExtra("install_sign_pic_path", file.getAbsolutePath());
                        setResult(Activity.RESULT_OK, data);

                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // The activity stays open on failure, so the user can sign again and
                        // trigger another capture.
                        super.onError(errorCode, msg);
                        getViewExtras().getLoading().hideLoading();
                        getViewExtras().toast().show("保存签名失败，请重试");
                    }
                })
                .saveToFile(true)
                .savePath(file.getAbsolutePath())
                .build()
                .start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait orientation is requested again after every configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_install_check;
    }

}
