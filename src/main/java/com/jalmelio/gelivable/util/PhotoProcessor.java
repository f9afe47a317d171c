/*
 * Turns raw camera bytes into a JPEG file in the app's camera directory. Observable.just wraps the
 * bytes, and map runs on the IO scheduler to decode them, rotate or mirror them, draw the optional
 * text and save the file under a unique name. The resulting File is delivered to the callback on
 * the main thread.
 */
package com.jalmelio.gelivable.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.ImageUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CoreInitializer;
import unnamed.ExifReader;

public class PhotoProcessor {
    /**
     * Resolved once, when the class loads.
     */
    final static File cameraDir = CoreInitializer.storage.getDir("camera");

    public interface PhotoCallback {
        void onPhotoReady(File photo);
    }

    public static void processPhoto(Activity activity,
                                    byte[] data, boolean isMirror, int width, int height, String addressWithTime,
                                    PhotoCallback callback
    ) {
        Observable
                .just(data)
                .map(new Function<byte[], File>() {
                    @Override
                    public File apply(byte[] data) throws Throwable {
                        try {
                            ExifReader exifHelper = new ExifReader();
                            // The rotation in degrees is read through ExifReader for this
                            // activity.
                            int degrees = exifHelper.getRotationDegrees(activity);
                            // 进行高清图片的旋转
                            Matrix matrix = new Matrix();
                            matrix.reset();
                            if (!isMirror) {
                                matrix.setRotate(degrees);
                            } else {
                                // 镜像时反向旋转后再水平翻转
                                matrix.setRotate((360 - degrees) % 360);
                                matrix.postScale(-1, 1);
                            }

                            // Decoded with the width and height passed in; the matrix is only
                            // applied when decoding gives a bitmap.
                            Bitmap bitmap = ImageUtils.decodeBytes(data, 0, width, height);
                            if (bitmap != null) {
                                // Applies the rotation or mirror matrix with filtering, so the
                                // result has the rotated dimensions.
                                bitmap = Bitmap.createBitmap(bitmap,
                                        0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                // 在图片中绘制时间日期水印
                                if (StringUtils.isNotEmpty(addressWithTime)) {
                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setAntiAlias(true);
                                    paint.setTextSize(DensityUtil.dp2px(16));
                                    paint.setColor(0xFFFF0101);
                                    // The text starts 10 dp from the left edge, with its baseline
                                    // 16 dp above the bottom.
                                    canvas.drawText(addressWithTime, DensityUtil.dp2px(10), bitmap.getHeight() - DensityUtil.dp2px(16),
                                            paint
                                    );
                                }
                                // Names are based on the second; a numeric suffix keeps two photos
                                // taken in the same second in separate files.
                                String pBase = new SimpleDateFormat("M_yyyyMMddHHmmss", Locale.CHINA)
                                        .format(new Date());
                                File newFile = new File(cameraDir, pBase + ".jpg");
                                // createNewFile both checks for the name and creates the file in
                                // one step, so a second photo in the same second gets "_1", a
                                // third "_2", and so on.
                                for (int i = 1; !newFile.createNewFile(); i++) {
                                    newFile = new File(cameraDir, pBase + "_" + i + ".jpg");
                                }
                                PhotoProcessor.saveJpeg(bitmap, newFile);
                                if (!bitmap.isRecycled()) {
                                    // The bitmap is saved before it is recycled, and recycling
                                    // frees its pixels because only the File leaves this step.
                                    bitmap.recycle();
                                }
                                return newFile;
                            }
                        } catch (Exception e) {
                            // Errors are printed and the step falls through to return null.
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        if (callback != null) {
                            callback.onPhotoReady(file);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes at JPEG quality 100, then flushes and closes the stream; exceptions go to the caller.
     */
    public static void saveJpeg(Bitmap bitmap, File file) throws Exception {
        FileOutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        stream.flush();
        stream.close();
    }
}
