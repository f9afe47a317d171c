/*
 * Bottom sheet for choosing a date from today onward plus a start and an end time. Hours come as a
 * zero-padded list and minutes in quarter hours. The hour list depends on whether the chosen day
 * is today: selectedDay is compared with the date captured in timeParts when the content view was
 * created. Changing the calendar day rebuilds all four wheels. Picking a start hour or minute
 * moves the matching end wheel one position later. Confirm formats the date as yyyy-MM-dd and the
 * times as HH:mm and, only when a listener is set, reports them and dismisses.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.view.loopview.LoopView;
import com.jalmelio.gelivable.view.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;

public class DateTimeSelectDialog extends BottomDialog {

    private TextView cancelView;
    private TextView confirmView;

    private CalendarView calendarView;

    private LoopView startHourView;
    private LoopView startMinuteView;
    private LoopView endHourView;
    private LoopView endMinuteView;

    private OnDateTimeSelectListener listener;

    private String selectedDay;
    /**
     * Two parts from the yyyy-MM-dd#HH format split on #: index 0 is the creation-time date, index
     * 1 the hour.
     */
    private String[] timeParts;

    /**
     * Starts as the current moment; a calendar change replaces it with midnight of the chosen day.
     */
    private Calendar selectedDate;


    public DateTimeSelectDialog(@NonNull Context context) {
        super(context);
    }

    public DateTimeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View createContentView() {
        // Set here rather than in the constructor, so "today" means the moment the content view is
        // built.
        selectedDate = Calendar.getInstance();

        selectedDay = DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        timeParts = DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd#HH").split("#");

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_select, null);

        startHourView = contentView.findViewById(R.id.v_start_time_h);
        startHourView.setItems(getHourItems());
        startMinuteView = contentView.findViewById(R.id.v_start_time_m);
        startMinuteView.setItems(getMinuteItems());
        endHourView = contentView.findViewById(R.id.v_end_time_h);
        endHourView.setItems(getHourItems());
        endMinuteView = contentView.findViewById(R.id.v_end_time_m);
        endMinuteView.setItems(getMinuteItems());

        // Moves the end hour one position after the start; picking the first hour, index 0, puts
        // the end at index 1, one hour later.
        startHourView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endHourView.setInitPosition(index + 1);
                endHourView.setCurrentPosition(index + 1);
            }
        });

        // Same rule for minutes: a start of 00 puts the end at 15.
        startMinuteView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endMinuteView.setInitPosition(index + 1);
                endMinuteView.setCurrentPosition(index + 1);
            }
        });

        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                DateTimeSelectDialog.this.dismiss();
            }
        });

        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Without a listener the click does nothing and the dialog stays open.
                if (listener != null) {
                    String date = DateUtils.format(selectedDate.getTime(), "yyyy-MM-dd");
                    // Joins the two wheel values; 09 and 30 give 09:30.
                    String startTime = startHourView.getSelectedValue() + ":" + startMinuteView.getSelectedValue();
                    String endTime = endHourView.getSelectedValue() + ":" + endMinuteView.getSelectedValue();

                    listener.onDateTimeSelected(date, startTime, endTime);
                    dismiss();
                }
            }
        });

        calendarView = contentView.findViewById(R.id.pop_calendar);
        // Blocks selecting days before now.
        calendarView.setMinDate(Calendar.getInstance().getTime().getTime());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int yearInt, int month, int dayOfMonth) {
                // CalendarView reports a zero-based month, which GregorianCalendar also expects.
                selectedDate = new GregorianCalendar(yearInt, month, dayOfMonth);
                selectedDay = DateUtils.format(selectedDate.getTime(), "yyyy-MM-dd");

                // The wheels are rebuilt because the allowed hours differ between today and other
                // days.
                startHourView.setItems(getHourItems());
                startMinuteView.setItems(getMinuteItems());
                endHourView.setItems(getHourItems());
                endMinuteView.setItems(getMinuteItems());
            }
        });

        return contentView;
    }

    /**
     * Today at 14 gives a start of 15 and the list 15 to 23. Today at 22 or later, or at 8 or
     * earlier, falls back to 8. Any day other than today gives 08 to 23.
     */
    public List<String> getHourItems() {
        boolean todaySelected = timeParts[0].equals(selectedDay);
        int currentHour = todaySelected ? Integer.parseInt(timeParts[1]) : 8;
        currentHour = currentHour > 8 && currentHour < 22 ? currentHour + 1 : 8;

        List<String> hourList = new ArrayList<>();
        for (int i = currentHour; i <= 23; i++) {
            String tempText = String.valueOf(i);
            // Pads single digits so 8 shows as 08 and the joined time keeps the HH form.
            if (i < 10) {
                tempText = "0" + tempText;
            }

            hourList.add(tempText);
        }

        return hourList;
    }

    public List<String> getMinuteItems() {
        List<String> minuteList = new ArrayList<>();
        minuteList.add("00");
        minuteList.add("15");
        minuteList.add("30");
        minuteList.add("45");

        return minuteList;
    }

    public void setOnDateTimeSelectListener(OnDateTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSelectListener {
        void onDateTimeSelected(String date, String startTime, String endTime);
    }
}
