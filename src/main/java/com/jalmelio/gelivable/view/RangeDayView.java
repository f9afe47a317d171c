/*
 * Draws a month grid for range selection, where a marked day shows a circle, a translucent band,
 * or both, behind its number. onPreviewHook builds the band paint from the selected color.
 * onDrawSelected combines isSelected and isInrange to choose shapes and draws that day's number
 * itself. onDrawText only draws days that are not selected, so no number is drawn twice.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.jalmelio.gelivable.base.util.DensityUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class RangeDayView extends RangeMonthView {

    /**
     * Anti-aliased band paint. Its fill style and translucent color are set in onPreviewHook, so
     * it keeps default settings until then.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int padding;

    /**
     * Shared cell bounds for text centering, set in both onDrawSelected and onDrawText before each
     * use.
     */
    private Rect rect = new Rect();

    public RangeDayView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        padding = DensityUtil.dp2px(4);
        paint.setStyle(Paint.Style.FILL);
        // Band paint: mSelectedPaint's color at alpha 0x21 (33 of 255, about 13%), read after
        // super.onPreviewHook() returns.
        paint.setColor(ColorUtils.setAlphaComponent(mSelectedPaint.getColor(), 0x21));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {

    }

    private void drawCenteredText(Canvas canvas, String text, Rect rect, Paint paint) {
        paint.setTextAlign(Paint.Align.CENTER);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Adds half the font height minus the descent to the center Y, which places the middle of
        // the glyph box on the cell's center.
        float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isInrange) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        String day = String.valueOf(calendar.getDay());
        rect.set(x, y, x + mItemWidth, y + mItemHeight);
        // padding is 4 dp in px. Example: width 120, height 100, padding 12 gives radius 100 / 2 - 12 = 38.
        int radius = Math.min(mItemWidth, mItemHeight) / 2 - padding;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Selected and in range draws only a full-width band. Selected alone draws a left half
        // band, then the circle. Not selected draws the circle, with a right half band first when
        // in range.
        if (isSelected) {
            // Every band is 2 * radius tall and centered on cy, so it meets the circle's top and
            // bottom. For example, cy 50 and radius 38 span 12 to 88.
            if (isInrange) {
                // 整格画填充矩形，再画文字
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, paint);
                // No circle is drawn behind this number, so it uses the current-month paint rather
                // than the selection text paint.
                drawCenteredText(canvas, day, rect, mCurMonthTextPaint);
            } else {
                // 左半边画矩形，再画圆和文字
                canvas.drawRect(x, cy - radius, cx, cy + radius, paint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
                drawCenteredText(canvas, day, rect, mSelectTextPaint);
            }
        } else {
            if (isInrange) {
                // 右半边画矩形
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, paint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            drawCenteredText(canvas, day, rect, mSelectTextPaint);
        }
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String day = String.valueOf(calendar.getDay());
        rect.set(x, y, x + mItemWidth, y + mItemHeight);

        // 非选中状态下，设置日期字体颜色
        if (!isSelected) {
            // Selected days are skipped because onDrawSelected already drew their numbers.
            drawCenteredText(canvas, day, rect, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
