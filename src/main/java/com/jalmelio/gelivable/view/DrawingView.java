/*
 * Lets the user draw freehand black strokes and keeps them on an off-screen bitmap. Touch events
 * build the current stroke in a Path. onDraw paints the cached bitmap and then the live path over
 * it. On finger-up the path is burned into the bitmap through the shared canvas field and then
 * reset. onSizeChanged swaps in a bigger bitmap and canvas, so every later stroke and clear goes
 * to the newest pair.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板
 */

public class DrawingView extends View {
    private float lastX;
    private float lastY;
    private Path path;
    private Paint paint;
    private Bitmap cacheBitmap;
    private Canvas canvas;

    public DrawingView(Context context) {
        super(context);
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        path = new Path();

        // A 10x10 placeholder keeps cacheBitmap and canvas non-null until the first onSizeChanged
        // supplies real dimensions.
        cacheBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(cacheBitmap);
        canvas.drawColor(Color.WHITE);
    }

    public void clear() {
        if (canvas != null) {
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            canvas.drawColor(Color.WHITE);
            invalidate();
        }
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int curW = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
        int curH = cacheBitmap != null ? cacheBitmap.getHeight() : 0;
        // The bitmap only grows, because each side takes the larger of old and new. A 10x10 cache
        // on a 1080x600 view becomes 1080x600, and a later 800x600 size still gets a 1080x600
        // copy.
        if (curW != w || curH != h) {
            curW = curW >= w ? curW : w;
            curH = curH >= h ? curH : h;
            Bitmap curBITMAP = Bitmap.createBitmap(curW, curH,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(curBITMAP);
            if (cacheBitmap != null) {
                // Earlier strokes are copied to the top-left of the new bitmap, so resizing keeps
                // what was already drawn.
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            }
            cacheBitmap = curBITMAP;
            this.canvas = canvas;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // quadTo uses the previous touch point as the control point, which smooths the
                // line between touch samples.
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                canvas.drawPath(path, paint);
                path.reset();
                break;
        }
        this.invalidate();
        return true;
    }
}
