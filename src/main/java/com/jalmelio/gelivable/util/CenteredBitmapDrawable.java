/*
 * Draws a decoded resource bitmap scaled into a fixed drawWidth by drawHeight box centered inside
 * the drawable's bounds. Its intrinsic size is whatever bounds it was last given, so callers must
 * call setBounds before it is measured or drawn.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Rect sourceRect;
    /**
     * Reused on every draw so no rectangle is allocated per frame.
     */
    private final Rect destRect = new Rect();
    private final int drawWidth;
    private final int drawHeight;

    public CenteredBitmapDrawable(Context context, int resId, int drawWidth, int drawHeight) {
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Example: bounds of 200 by 100 with a 48 by 48 box give left 76 and top 26, so the box
        // spans 76..124 by 26..74; the offsets are measured from zero, not from bounds.left.
        destRect.left = (this.getIntrinsicWidth() - drawWidth) / 2;
        destRect.top = (this.getIntrinsicHeight() - drawHeight) / 2;
        destRect.right = destRect.left + drawWidth;
        destRect.bottom = destRect.top + drawHeight;

        // The whole bitmap is scaled into destRect whatever its own pixel size.
        canvas.drawBitmap(bitmap, sourceRect, destRect, null);
    }

    @Override
    public void setAlpha(int alpha) {
        //不处理
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        //不处理
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }
}
