/*
 * Static Bitmap helpers that shrink a bitmap's JPEG encoding toward about 100 KB and decode it
 * back, copy a View's drawing cache, draw a list of bitmaps top to bottom onto one canvas with an
 * optional crop of the last one, and write a bitmap to a file as JPEG. The methods share no state
 * and do not call each other, except that stitchBitmaps is stitchBitmapsCropped with no crop.
 */
package com.jalmelio.gelivable.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Returns a new bitmap decoded from the final JPEG bytes, so the result carries JPEG loss even
     * when the first pass at quality 100 is already small enough.
     */
    public static final Bitmap compressBitmap(@NonNull Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // With integer division the loop runs while the bytes are at least 101 KB (103424 bytes).
        // Quality steps through 90, 80 … 10, and the loop stops once quality would drop to 0, so
        // an image still over the limit at quality 10 is returned at quality 10.
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于指定值,大于继续压缩
            quality -= 10;// 每次都减少10
            if (quality < 10) break;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public static final Bitmap captureView(@NonNull View view) {
        if (view == null) {
            return null;
        }

        // The drawing cache must be on for getDrawingCache to return the view's pixels, and the
        // bitmap is built from it before the cache is switched back off.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    public static final Bitmap stitchBitmaps(@NonNull List<Bitmap> bitmaps, int height) {
       return stitchBitmapsCropped(bitmaps, height, 0);
    }

    /**
     * height is the output height and the width comes from the first bitmap; RGB_565 has no alpha.
     * For example, three bitmaps 500 pixels tall with finalHeight 200 are drawn at y 0, 500 and
     * 1000, the last one using only its bottom 200 rows, so a height of 1200 fits exactly.
     */
    public static final Bitmap stitchBitmapsCropped(@NonNull List<Bitmap> bitmaps, int height, int finalHeight) {
        if (bitmaps == null || bitmaps.size() <= 0) {
            return null;
        }

        Bitmap res = Bitmap.createBitmap(bitmaps.get(0).getWidth(), height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(res);
        Paint paint = new Paint();
        int size = bitmaps.size();
        for (int i = 0; i < size; i++) {
            Bitmap bmp = bitmaps.get(i);
            Rect srcRect;
            RectF desRect;
            // The offset is i times this bitmap's own height, so the pieces meet edge to edge only
            // when all bitmaps have the same height.
            float offset = i * bmp.getHeight();
            // A finalHeight of 0 or less means the last bitmap is drawn uncropped.
            if (i == size - 1 && finalHeight > 0) {
                srcRect = new Rect(0,
                        bmp.getHeight() - finalHeight, bmp.getWidth(),
                        bmp.getHeight());
                desRect = new RectF(0, offset, bmp.getWidth(), finalHeight
                        + offset);
            } else {
                srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                desRect = new RectF(0, offset, bmp.getWidth(), bmp.getHeight()
                        + offset);
            }
            canvas.drawBitmap(bmp, srcRect, desRect, paint);
        }
        return res;
    }

    /**
     * Writes a JPEG at quality 60. A path that cannot be opened only prints a stack trace, and
     * nothing is thrown to the caller.
     */
    public static final void saveBitmapToFile(@NonNull Bitmap bitmap, @NonNull String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }

        FileOutputStream fos = null;
        File file = new File(path);

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap);

        try {
            fos = new FileOutputStream(file);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
