package com.jalmelio.gelivable.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap decoding and saving.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes encoded image bytes from the offset, scaled down by a power of two so that the
     * result is not much larger than reqWidth x reqHeight. Returns null when the bytes cannot be
     * decoded.
     */
    public static Bitmap decodeBytes(byte[] data, int offset, int reqWidth, int reqHeight) {
        if (data == null || offset < 0 || offset >= data.length) {
            return null;
        }
        int length = data.length - offset;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    /**
     * Full-size decode; null when the file is missing or not an image.
     */
    public static Bitmap decodeFile(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Writes the bitmap to the file at full quality, then recycles it when asked. Returns true on
     * success.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileUtils.ensureDir(file.getParentFile());
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.error(e);
            saved = false;
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
