package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalmelio.gelivable.base.util.DensityUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.m;

public class CircleDayView extends m {

    private int padding;

    private final Rect rect = new Rect();

    public CircleDayView(Context context) {
        super(context);
    }

    @Override
    protected void h() {
        super.h();
        padding = DensityUtil.dp2px(4);
    }

    private void drawCenteredText(Canvas canvas, String text, Rect rect, Paint paint) {
        paint.setTextAlign(Paint.Align.CENTER);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //居中画文字
        float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    @Override
    protected boolean x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        i.setStyle(Paint.Style.FILL);
        // Radius is half the smaller of q and p, minus 4 dp. For example, q 120, p 100 and padding
        // 12 px give 38.
        int radius = Math.min(q, p) / 2 - padding;
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawCircle(cx, cy, radius, i);
        // Always returns true after filling the circle with paint i.
        return true;
    }

    @Override
    protected void y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String day = String.valueOf(calendar.i());
        rect.set(x, y, x + q, y + p);
        // Selected days use paint k. Others take l, b or c depending on calendar.y() and
        // calendar.z().
        if (isSelected) {
            drawCenteredText(canvas, day, rect, k);
        } else {
            drawCenteredText(canvas, day, rect, calendar.y() ? l : calendar.z() ? b : c);
        }
    }

    @Override
    protected void w(Canvas canvas, Calendar calendar, int x, int y) {
    }
}
