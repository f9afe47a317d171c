/*
 * Bottom dialog that picks a single date or a date-and-time range on a calendar and reports it as
 * a DateTimeRange. The constructor seeds both ends with today, a start at the current hour and an
 * end two hours later. Calendar and time-picker callbacks then update startCalendar, endCalendar
 * and the hour and minute fields, and refreshDisplay re-renders both summary lines from them.
 * onConfirm checks the range in range mode, dismisses, and converts the fields to epoch
 * milliseconds through java.util.Date, whose years count from 1900 and months from zero.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.view.CircleDayView;
import com.jalmelio.gelivable.view.RangeDayView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BottomDialog;
import unnamed.DialogDateTimePickBinding;
import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class DateTimePickDialog extends BottomDialog {
    /**
     * Value holder for a chosen range: epoch milliseconds for each end plus display strings, where
     * null times mean date only.
     */
    @Keep
    public static class DateTimeRange {
        /**
         * 'Z' is quoted, so it is matched as plain text and the time is read in the device's
         * default time zone, not as UTC.
         */
        private static final SimpleDateFormat F_UTC = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        private static final SimpleDateFormat F_DATE = new SimpleDateFormat(
                "yyyy-MM-dd");
        private static final SimpleDateFormat F_TIME = new SimpleDateFormat(
                "HH:mm:ss");
        public long startDateTime;
        public long endDateTime;
        public String startDate;
        public String startTime;
        public String endDate;
        public String endTime;

        DateTimeRange() {

        }

        /**
         * Builds a zero-length range at one instant. Text that does not match the pattern makes
         * parse throw ParseException, which propagates.
         */
        public static DateTimeRange create(String dateText) throws Exception {
            Date date = F_UTC.parse(dateText);
            DateTimeRange instance = new DateTimeRange();
            instance.startDateTime = date.getTime();
            instance.startDate = F_DATE.format(date);
            instance.startTime = F_TIME.format(date);
            instance.endDateTime = instance.startDateTime;
            instance.endDate = instance.startDate;
            instance.endTime = instance.startTime;
            return instance;
        }

        /**
         * Returns the date alone when both times are null: one date if start and end match,
         * otherwise "start - end". Otherwise a null time is replaced by an empty string and stored
         * back into the field, so later calls see the empty string. With equal dates and times
         * "09:00:00" and "11:00:00", the output is "<date> 09:00:00 - 11:00:00".
         */
        public String getFormat() {
            if (startTime == null && endTime == null) {
                if (StringUtils.isEqual(startDate, endDate)) {
                    return startDate;
                } else {
                    return String.format("%s - %s", startDate, endDate);
                }
            } else {
                // 时间
                if (startTime == null) {
                    startTime = "";
                }
                if (endTime == null) {
                    endTime = "";
                }
                if (StringUtils.isEqual(startDate, endDate)) {
                    // 同一天
                    return String.format("%s %s - %s", startDate, startTime,
                            endTime);
                } else {
                    return String.format("%s %s - %s %s", startDate, startTime,
                            endDate, endTime);
                }
            }
        }

        public DateTimeRange(long startDateTime, long endDateTime, String startDate,
                             String startTime, String endDate, String endTime) {
            this.startDateTime = startDateTime;
            this.endDateTime = endDateTime;
            this.startDate = startDate;
            this.startTime = startTime;
            this.endDate = endDate;
            this.endTime = endTime;
        }
    }

    public interface RangeSelectListener {
        void onRangeSelected(@NonNull DateTimeRange range);
    }

    public static final int MODE_SINGLE = 0;
    public static final int MODE_RANGE = 1;
    /**
     * Offset between calendar years and java.util.Date's year field. It is added when reading
     * today and subtracted when building Date objects.
     */
    private static final int BASE_YEAR = 1900;
    private String title;
    private int mode;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private int startHour;
    private int statrMinute;
    private int endHour;
    private int endMinute;
    private RangeSelectListener listener;
    private DialogDateTimePickBinding binding;

    public DateTimePickDialog(@NonNull Context context) {
        // The one-argument form opens in single-date mode.
        this(context, R.style.AppDialogStyle, MODE_SINGLE);
    }

    public DateTimePickDialog(@NonNull Context context, @IntRange(from = MODE_SINGLE, to = MODE_RANGE) int mode) {
        this(context, R.style.AppDialogStyle, mode);
    }

    private DateTimePickDialog(@NonNull Context context, int themeResId,
                               int mode) {
        super(context, themeResId);
        this.mode = mode;

        if (mode == MODE_RANGE) {
            title = "请选择时间段";
        } else {
            title = "请选择日期";
        }

        // Both calendars start on today's date in the local time zone.
        Date date = new Date();

        startCalendar = new Calendar();
        startCalendar.setYear(date.getYear() + BASE_YEAR);
        // Date months are zero-based while the calendar's are one-based, hence +1 here and -1 when
        // converting back.
        startCalendar.setMonth(date.getMonth() + 1);
        startCalendar.setDay(date.getDate());

        endCalendar = new Calendar();
        endCalendar.setYear(date.getYear() + BASE_YEAR);
        endCalendar.setMonth(date.getMonth() + 1);
        endCalendar.setDay(date.getDate());

        startHour = date.getHours();
        statrMinute = 0;

        // Wraps past midnight: a start hour of 23 gives an end hour of 1 on the same date.
        endHour = (startHour + 2) % 24;
        endMinute = 0;
    }

    private void onConfirm() {
        // An invalid range keeps the dialog open and shows a toast. A valid one dismisses the
        // dialog before the listener is notified. Single mode hides the times, so only a range is checked.
        if (mode == MODE_SINGLE || isRangeValid()) {
            dismiss();
        } else {
            ToastUtils.show("结束时间不能早于开始时间");
            return;
        }
        // Logs the four formatted parts before the listener runs, in both modes.
        LogUtils.log("DateTimePick", "%s %s %s %s", formatStartDate(),
                formatStartTime(), formatEndDate(), formatEndTime());
        if (listener != null) {
            // Both instants are built at second 0 in the default time zone. In single mode they
            // still carry the hour fields set by the constructor, though the times in the result
            // are null.
            long startDateTime = new Date(startCalendar.getYear() - BASE_YEAR, startCalendar.getMonth() - 1,
                    startCalendar.getDay(), startHour, statrMinute).getTime();
            long endDateTime = new Date(endCalendar.getYear() - BASE_YEAR, endCalendar.getMonth() - 1,
                    endCalendar.getDay(), endHour, endMinute).getTime();
            // Single mode passes null times, so getFormat shows the date alone.
            if (mode == MODE_SINGLE) {
                listener.onRangeSelected(new DateTimeRange(startDateTime, endDateTime, formatStartDate(),
                        null, formatEndDate(), null));
            } else {
                listener.onRangeSelected(new DateTimeRange(startDateTime, endDateTime, formatStartDate(),
                        formatStartTime(), formatEndDate(), formatEndTime()));
            }
        }
    }

    /**
     * Month and day are not zero-padded, so month 5 renders as "5", not "05".
     */
    private String formatStartDate() {
        return String.format("%s-%s-%s", startCalendar.getYear(), startCalendar.getMonth(),
                startCalendar.getDay());
    }

    private String formatStartTime() {
        // Zero-padded, with seconds fixed at 00: hour 9 and minute 5 give "09:05:00".
        return String.format(Locale.CHINA, "%02d:%02d:00", startHour,
                statrMinute);
    }

    private String formatEndDate() {
        return String.format("%s-%s-%s", endCalendar.getYear(), endCalendar.getMonth(),
                endCalendar.getDay());
    }

    private String formatEndTime() {
        return String.format(Locale.CHINA, "%02d:%02d:00", endHour, endMinute);
    }

    /**
     * Compares the full date and time, and equal times count as invalid.
     */
    private boolean isRangeValid() {
        long start = new Date(startCalendar.getYear() - BASE_YEAR, startCalendar.getMonth() - 1,
                startCalendar.getDay(), startHour, statrMinute).getTime();
        long end = new Date(endCalendar.getYear() - BASE_YEAR, endCalendar.getMonth() - 1,
                endCalendar.getDay(), endHour, endMinute).getTime();
        return end > start;
    }

    private void onStartTimeChanged(TimePicker view, int hourOfDay,
                                    int minute) {
        startHour = hourOfDay;
        statrMinute = minute;
        refreshDisplay();
    }

    private void onEndTimeChanged(TimePicker view, int hourOfDay,
                                  int minute) {
        endHour = hourOfDay;
        endMinute = minute;
        refreshDisplay();
    }

    private void close(View view) {
        dismiss();
    }

    private void updateMonthTitle(int year, int month) {
        binding.currentMonthText.setText(String.format(Locale.CHINA,
                "%d年%d月", year, month));
    }

    /**
     * Rebuilds both lines from the current fields, so it runs after every calendar or time change.
     */
    private void refreshDisplay() {
        String startText = String.format("开始时间：%s %s", formatStartDate(),
                formatStartTime());
        String endText = String.format("结束时间：%s %s", formatEndDate(),
                formatEndTime());
        binding.startTimeText.setText(startText);
        binding.endTimeText.setText(endText);
    }

    @Override
    protected View createContentView() {
        binding = DialogDateTimePickBinding.inflate(LayoutInflater.from(getContext()));
        binding.titleText.setText(title);
        if (mode == MODE_RANGE) {
            // Range mode uses range selection with RangeDayView cells; single mode uses
            // CircleDayView.
            binding.calendarView.setSelectRangeMode();
            binding.calendarView.setMonthView(RangeDayView.class);
            binding.calendarView.setOnCalendarRangeSelectListener(
                    new CalendarView.OnCalendarRangeSelectListener() {
                        @Override
                        public void onCalendarSelectOutOfRange(Calendar calendar) {

                        }

                        @Override
                        public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                            // The first tap of a range sets start and end to the same day; the
                            // second tap (isEnd) moves only the end.
                            if (!isEnd) {
                                startCalendar = calendar;
                            }
                            endCalendar = calendar;
                            refreshDisplay();
                        }

                        @Override
                        public void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange) {

                        }
                    });
            // Time pickers are shown only in range mode; in single mode the hours stay at their
            // constructor values.
            binding.timeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.calendarView.setSelectSingleMode();
            binding.calendarView.setMonthView(CircleDayView.class);
            binding.calendarView
                    .setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                        @Override
                        public void onCalendarSelect(Calendar calendar, boolean isClick) {
                            // Single mode keeps both ends on the chosen day, so the shared
                            // conversion in onConfirm still applies.
                            startCalendar = calendar;
                            endCalendar = calendar;
                            refreshDisplay();
                        }

                        @Override
                        public void onCalendarOutOfRange(Calendar calendar) {

                        }
                    });
            binding.timeLayout.setVisibility(View.GONE);
        }
        binding.previousButton
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClicked(View view) {
                        // Arrow buttons page the calendar by one month; the month listener then
                        // updates the title.
                        binding.calendarView.scrollToPre();
                    }
                });
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                binding.calendarView.scrollToNext();
            }
        });
        binding.calendarView
                .setOnMonthChangeListener((year, month) -> updateMonthTitle(year, month));
        binding.startTimePicker.setIs24HourView(true);
        binding.endTimePicker.setIs24HourView(true);
        // Pickers are seeded from the fields before their listeners are attached, so seeding does
        // not fire onStartTimeChanged or onEndTimeChanged.
        binding.startTimePicker.setCurrentHour(startHour);
        binding.startTimePicker.setCurrentMinute(statrMinute);
        binding.endTimePicker.setCurrentHour(endHour);
        binding.endTimePicker.setCurrentMinute(endMinute);
        binding.startTimePicker.setOnTimeChangedListener((view, hourOfDay,
                                                          minute) -> onStartTimeChanged(view, hourOfDay, minute));
        binding.endTimePicker.setOnTimeChangedListener((view, hourOfDay,
                                                        minute) -> onEndTimeChanged(view, hourOfDay, minute));

        binding.cancelButton.setOnClickListener(view -> close(view));
        binding.okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                onConfirm();
            }
        });
        // Sets the initial month title and summary lines from the starting state.
        updateMonthTitle(binding.calendarView.getCurYear(),
                binding.calendarView.getCurMonth());
        refreshDisplay();
        return binding.getRoot();
    }

    public void setOnRangeSelectedListener(RangeSelectListener listener) {
        this.listener = listener;
    }
}
