/*
 * Stand-in for haibin CalendarView's base of the month views: the paints and cell size the app's
 * month views draw with, the six weeks (from Sunday) around the month shown, and the tap on a day,
 * which it hands to its CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

abstract class BaseMonthView extends View {

    private static final int ROWS = 6;

    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;

    CalendarView calendarView;
    /** The 42 days of the grid, with the day before and the day after: 44 entries. */
    private final List<Calendar> days = new ArrayList<>();

    BaseMonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mSelectedPaint.setColor(0xFF1E88E5);
        mSelectTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(0xFF1E88E5);
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFBBBBBB);
        for (Paint paint : new Paint[]{mSelectTextPaint, mCurDayTextPaint, mCurMonthTextPaint, mOtherMonthTextPaint}) {
            paint.setTextSize(textSize);
        }
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    /** Called once the paints are set, before the first drawing. */
    protected void onPreviewHook() {
    }

    /** Draws one day cell whose top left corner is (x, y); pre and next are the days beside it. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, Calendar pre, Calendar next);

    void setMonth(int year, int month) {
        days.clear();
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar date = new GregorianCalendar(year, month - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        for (int i = 0; i < ROWS * 7 + 2; i++) {
            Calendar day = new Calendar();
            day.setYear(date.get(java.util.Calendar.YEAR));
            day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
            day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.getYear() == today.get(java.util.Calendar.YEAR)
                    && date.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            days.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, mItemHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < ROWS * 7 && i + 2 < days.size(); i++) {
            drawDay(canvas, days.get(i + 1), i % 7 * mItemWidth, i / 7 * mItemHeight, days.get(i), days.get(i + 2));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            if (column >= 0 && column < 7 && row >= 0 && row < ROWS && calendarView != null) {
                performClick();
                calendarView.onDayClick(days.get(row * 7 + column + 1));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
