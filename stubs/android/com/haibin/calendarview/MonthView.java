/*
 * Stand-in for haibin CalendarView's MonthView: the month view of single selection. Each day is
 * drawn through the hooks below, the selected day first with onDrawSelected. No scheme days are
 * ever set, so hasScheme is false and onDrawScheme is not reached.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, Calendar pre, Calendar next) {
        boolean isSelected = calendarView != null && calendarView.isSelected(calendar);
        if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, false, isSelected);
    }
}
