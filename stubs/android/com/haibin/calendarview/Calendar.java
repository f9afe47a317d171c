/*
 * Stand-in for haibin CalendarView's Calendar (the library is served by no registry): one day of
 * the grid, with whether it is today and whether it belongs to the month shown.
 */
package com.haibin.calendarview;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    /** 1 to 12. */
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    /** yyyyMMdd as a number, so that days compare in date order. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}
