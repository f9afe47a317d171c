/*
 * Captures a handwritten signature and returns it as a saved JPEG. A DrawingView is added in code
 * to a container. Clear wipes it, and OK copies its cache bitmap through a matrix and writes it to
 * the sign directory. OK then puts the absolute path in the IMAGE_SAVE_PATH extra, sets RESULT_OK
 * and finishes. A null bitmap only shows a toast and keeps the page open.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.view.DrawingView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CoreInitializer;
import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.ToastUtils;

/**
 * 电子签名截取图片Activity
 */
@Route(path = "/page/sign")
public class SignatureActivity extends AppCompatActivity {

    /**
     * Resolved once when the class is first loaded and shared by every instance.
     */
    static final File signDir = CoreInitializer.storage.getDir("sign"); // 签名图片目录

    private DrawingView signatureView;
    private ImageView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.white)); // 状态栏背景白色
        setContentView(R.layout.activity_signature);
        // 签名视图初始化
        FrameLayout container = findViewById(R.id.fl_view); // 签名容器
        // The drawing view is created in code rather than from the layout, then added to the
        // container and focused.
        signatureView = new DrawingView(this);
        container.addView(signatureView);
        signatureView.requestFocus();
        signatureView.clear();
        resultView = findViewById(R.id.iv_result); // 签名结果显示
        // 清空重新签名
        Button clear = findViewById(R.id.btn_clear);
        clear.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                signatureView.clear();
                resultView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }
        });
        // 确定保存签名
        Button ok = findViewById(R.id.btn_ok);
        ok.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                Bitmap bitmap = signatureView.getCacheBitmap();
                if (bitmap != null) {
                    // The launching intent is reused as the result, so its original extras go back
                    // to the caller with the new path.
                    Intent intent = getIntent();
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(270);
                    matrix.setScale(0.7f, 0.7f); // 长宽都缩小
                    // A new filtered bitmap of the whole cache image drawn through the matrix.
                    Bitmap sign = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The unquoted M is the month, so the name is the month number, "_" and a
                    // 14-digit timestamp. It has one-second resolution, so two saves in the same
                    // second write the same file. Locale.CHINA keeps the digits fixed.
                    SimpleDateFormat format = new SimpleDateFormat("M_yyyyMMddHHmmss", Locale.CHINA);
                    String fileName = format.format(new Date()) + ".jpg";
                    File file = new File(signDir, fileName);
                    saveBitmap(sign, file); // 保存图片
                    resultView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    intent.putExtra("IMAGE_SAVE_PATH", file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show("保存签名出错");
                }
            }
        });
        // 清空视图
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signatureView != null) {
                    signatureView.clear();
                }
            }
        }, 500);
    }

    /**
     * 保存图片到指定文件
     *
     * @param bitmap 图片内容
     * @param file   图片文件
     */
    private void saveBitmap(Bitmap bitmap, File file) {
        // The stream is closed by try-with-resources. On IOException the error is only printed and
        // not rethrown, so the OK handler still returns the path.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG quality 80 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
