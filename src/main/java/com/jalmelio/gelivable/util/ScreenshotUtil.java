/*
 * Builds a one-shot capture of a view. The Builder collects the activity, target view, callback
 * and save options; start() posts the capture to the view's message queue; results reach the
 * callback through activity.runOnUiThread. Without a target it reports error code -1, and an
 * exception during capture gives -2 with the exception's message. When saving is on and a path is
 * set, the file is written on a new thread before onLoaded fires; otherwise onLoaded follows the
 * capture directly.
 */
package com.jalmelio.gelivable.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Captures a view as it is drawn on screen and optionally writes it to a JPEG file. The callback
 * runs on the main thread; onLoaded comes after the file is written.
 */
public class ScreenshotUtil {
    private final Activity activity;
    private final View target;
    private final ImageCallback callback;
    private final boolean saveToFile;
    private final String savePath;

    private ScreenshotUtil(Builder builder) {
        this.activity = builder.activity;
        this.target = builder.target;
        this.callback = builder.callback;
        this.saveToFile = builder.saveToFile;
        this.savePath = builder.savePath;
    }

    public void start() {
        // onStart runs on the calling thread, before the target is checked.
        if (callback != null) {
            callback.onStart();
        }
        if (target == null) {
            notifyError(-1, "no target view");
            return;
        }
        // Posted so the capture sees the view after its pending layout and drawing.
        target.post(() -> {
            Bitmap bitmap;
            try {
                bitmap = ImageUtils.captureView(target);
            } catch (Exception e) {
                notifyError(-2, e.getMessage());
                return;
            }
            // The file is written only when saveToFile is true and savePath is non-null; if either
            // is missing, the bitmap is returned unsaved.
            if (!saveToFile || savePath == null) {
                notifyLoaded(bitmap);
                return;
            }
            // The write runs off the main thread, and onLoaded is posted only after
            // saveBitmapToFile returns.
            new Thread(() -> {
                ImageUtils.saveBitmapToFile(bitmap, savePath);
                notifyLoaded(bitmap);
            }).start();
        });
    }

    private void notifyLoaded(Bitmap bitmap) {
        // The activity must be non-null, because every outcome, errors included, is routed through
        // it.
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onLoaded(bitmap, false);
            }
        });
    }

    private void notifyError(int code, String msg) {
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onError(code, msg);
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private ImageCallback callback;
        private boolean saveToFile;
        private String savePath;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder callback(ImageCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder saveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
            return this;
        }

        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public ScreenshotUtil build() {
            return new ScreenshotUtil(this);
        }
    }
}
