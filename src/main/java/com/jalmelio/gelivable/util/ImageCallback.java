/*
 * Callback for one image load: start, a loaded bitmap with a cache flag, or an error code.
 */
package com.jalmelio.gelivable.util;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onStart();
    void onLoaded(Bitmap bitmap, boolean cache);
    void onError(int code, String msg);
}
