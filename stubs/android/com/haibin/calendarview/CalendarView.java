/*
 * Stand-in for haibin CalendarView's CalendarView: a week bar over one month grid, drawn by the
 * month view class set with setMonthView. A tap on a day selects it (single mode) or starts and
 * then ends a range (range mode); scrollToPre/scrollToNext show the month before or after.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar today = new Calendar();
    private int year;
    private int month;
    private boolean rangeMode;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private BaseMonthView monthView;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GregorianCalendar now = new GregorianCalendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        year = today.getYear();
        month = today.getMonth();
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Range mode: the selection is cleared and the next tap starts a range. */
    public void setSelectRangeMode() {
        rangeMode = true;
        selected = null;
        rangeStart = null;
        rangeEnd = null;
        invalidateMonth();
    }

    /** Single mode: today is selected until a day is tapped. */
    public void setSelectSingleMode() {
        rangeMode = false;
        selected = today;
        rangeStart = null;
        rangeEnd = null;
        invalidateMonth();
    }

    /** Replaces the month grid with a new instance of the class, built with (Context). */
    public void setMonthView(Class<?> cls) {
        BaseMonthView view;
        try {
            view = (BaseMonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create month view " + cls.getName(), e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        monthView.calendarView = this;
        monthView.onPreviewHook();
        monthView.setMonth(year, month);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** The year of today. */
    public int getCurYear() {
        return today.getYear();
    }

    /** The month (1 to 12) of today. */
    public int getCurMonth() {
        return today.getMonth();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        if (monthView != null) {
            monthView.setMonth(year, month);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void invalidateMonth() {
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    boolean isSelected(Calendar calendar) {
        return selected != null && selected.key() == calendar.key();
    }

    /** In range mode: whether the day lies between the start and the end (the start alone while no end is set). */
    boolean isInRange(Calendar calendar) {
        if (rangeStart == null) {
            return false;
        }
        Calendar end = rangeEnd != null ? rangeEnd : rangeStart;
        return calendar.key() >= rangeStart.key() && calendar.key() <= end.key();
    }

    /** A tap on a day of the grid; a day of the month before or after also shows its month. */
    void onDayClick(Calendar calendar) {
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        if (rangeMode) {
            // A tap before the start, or after a finished range, starts a new range.
            boolean isEnd = rangeStart != null && rangeEnd == null && calendar.key() >= rangeStart.key();
            if (isEnd) {
                rangeEnd = calendar;
            } else {
                rangeStart = calendar;
                rangeEnd = null;
            }
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
            }
        } else {
            selected = calendar;
            if (selectListener != null) {
                selectListener.onCalendarSelect(calendar, true);
            }
        }
        invalidateMonth();
    }
}
