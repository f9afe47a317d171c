/*
 * Draws a month grid for the haibin calendar view. Each day cell shows its day number centered in
 * the cell, and a selected day also gets a filled circle behind the number. onPreviewHook sets the
 * padding that onDrawSelected subtracts from the circle radius, and onDrawText picks one of the
 * inherited text paints for each cell. Scheme markers draw nothing.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalmelio.gelivable.base.util.DensityUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CircleDayView extends MonthView {

    /**
     * Gap in pixels between the selected circle and the cell's shorter side: 4 dp converted by
     * DensityUtil, and 0 until onPreviewHook runs.
     */
    private int padding;

    /**
     * One Rect reused for every cell's text bounds, reset in onDrawText before each use so no Rect
     * is allocated per draw.
     */
    private final Rect rect = new Rect();

    public CircleDayView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        padding = DensityUtil.dp2px(4);
    }

    /**
     * Sets CENTER alignment on the paint passed in, so that paint keeps this alignment after the
     * call.
     */
    private void drawCenteredText(Canvas canvas, String text, Rect rect, Paint paint) {
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline moves the cell's center Y down by half the font height minus its descent.
        // For example, top -30 and bottom 8 give centerY + (19 - 8) = centerY + 11.
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //居中画文字
        float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Radius is half the smaller item side, minus 4 dp. For example, width 120, height 100 and padding
        // 12 px give 38.
        int radius = Math.min(mItemWidth, mItemHeight) / 2 - padding;
        // x and y are the cell's top-left corner, so cx and cy are its center.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        // Always returns true after filling the circle with mSelectedPaint.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String day = String.valueOf(calendar.getDay());
        // Cell bounds span the full item width and height starting at x, y.
        rect.set(x, y, x + mItemWidth, y + mItemHeight);
        // Selected days use mSelectTextPaint. Others take the current-day, current-month or
        // other-month paint.
        if (isSelected) {
            drawCenteredText(canvas, day, rect, mSelectTextPaint);
        } else {
            drawCenteredText(canvas, day, rect, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }
}
