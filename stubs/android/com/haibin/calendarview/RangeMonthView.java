/*
 * Stand-in for haibin CalendarView's RangeMonthView: the month view of range selection. A day in
 * the range is drawn with onDrawSelected, told whether the days before and after it are in the
 * range too. No scheme days are ever set, so hasScheme is false and onDrawScheme is not reached.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, Calendar pre, Calendar next) {
        boolean isSelected = calendarView != null && calendarView.isInRange(calendar);
        if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, calendarView.isInRange(pre), calendarView.isInRange(next));
        }
        onDrawText(canvas, calendar, x, y, false, isSelected);
    }
}
