/*
 * Draws a scan-style frame. onMeasure places a rectangle 40px in from each side, starting one
 * sixth of the way down the view, with a height of aspectRatio times the width. onDraw dims
 * everything around that rectangle with translucent black and draws short thick lines at its four
 * corners. The bounds rect is shared between the two methods, so drawing uses whatever the last
 * measure pass computed.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;

/**
 * 矩形指示器
 */
public class RectIndicatorView extends View {

    private Paint borderPaint; // 边界画笔
    private Paint cornerPaint; // 边角画笔
    private Paint maskPaint; // 遮罩画笔
    private Rect bounds; // 指示器所在边界
    private Rect maskTop;
    private Rect maskLeft;
    private Rect maskBottom;
    private Rect maskRight;
    /**
     * Height of the frame relative to the view width, applied in onMeasure.
     */
    private float aspectRatio = 0.42857143F;

    /**
     * Half the corner stroke width, 4px with the 8px stroke. The masks and corner lines are offset
     * by it so the thick strokes line up with the mask edges.
     */
    private int cornerInset;

    public RectIndicatorView(Context context) {
        this(context, null);
    }

    public RectIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context, R.color.white));
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        bounds = new Rect();
        cornerPaint = new Paint();
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.white));
        cornerPaint.setStrokeWidth(8);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerInset = (int) (cornerPaint.getStrokeWidth() / 2f);
        maskPaint = new Paint();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.BLACK);
        // 179 of 255 makes the mask about 70% opaque.
        maskPaint.setAlpha(179);
        maskTop = new Rect();
        maskLeft = new Rect();
        maskBottom = new Rect();
        maskRight = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制遮罩
        maskTop.left = 0;
        // The four masks tile the area outside bounds, each reaching cornerInset into the frame.
        // Top and bottom span the full width, while left and right fill only the band between
        // them, so no area is dimmed twice.
        maskTop.top = 0;
        maskTop.right = getWidth();
        maskTop.bottom = bounds.top + cornerInset;

        maskLeft.left = 0;
        maskLeft.top = bounds.top + cornerInset;
        maskLeft.right = bounds.left + cornerInset;
        maskLeft.bottom = bounds.bottom - cornerInset;

        maskBottom.left = 0;
        maskBottom.top = bounds.bottom - cornerInset;
        maskBottom.right = getWidth();
        maskBottom.bottom = getHeight();

        maskRight.left = bounds.right - cornerInset;
        maskRight.top = bounds.top + cornerInset;
        maskRight.right = getWidth();
        maskRight.bottom = bounds.bottom - cornerInset;

        canvas.drawRect(maskTop, maskPaint);
        canvas.drawRect(maskLeft, maskPaint);
        canvas.drawRect(maskBottom, maskPaint);
        canvas.drawRect(maskRight, maskPaint);

        // Each corner arm is one sixteenth of the frame height, for example 462 / 16 = 28px.
        int cst = bounds.height() / 16;
        // 绘制角
        canvas.drawLine(bounds.left, bounds.top, bounds.left + cst, bounds.top, cornerPaint);
        // The vertical arm starts cornerInset beyond the corner so its 8px stroke fills the outer
        // corner square that the horizontal arm's butt end leaves open. The other three corners do
        // the same, offsetting one arm each.
        canvas.drawLine(bounds.left, bounds.top - cornerInset, bounds.left, bounds.top + cst, cornerPaint);

        canvas.drawLine(bounds.right, bounds.top, bounds.right - cst, bounds.top, cornerPaint);
        canvas.drawLine(bounds.right, bounds.top - cornerInset, bounds.right, bounds.top + cst, cornerPaint);

        canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.bottom - cst, cornerPaint);
        canvas.drawLine(bounds.left - cornerInset, bounds.bottom, bounds.left + cst, bounds.bottom, cornerPaint);

        canvas.drawLine(bounds.right, bounds.bottom, bounds.right, bounds.bottom - cst, cornerPaint);
        canvas.drawLine(bounds.right + cornerInset, bounds.bottom, bounds.right - cst, bounds.bottom, cornerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes rather than the measured size. For example, 1080 x 1920 gives bounds
        // left 40, right 1040, top 320 and bottom 320 + 462 = 782.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int rh = (int) (width * aspectRatio);
        bounds.left = 40;
        bounds.top = height / 6;
        bounds.right = width - 40;
        bounds.bottom = bounds.top + rh;
    }
}
