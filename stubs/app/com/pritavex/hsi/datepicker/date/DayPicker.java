/*
 * Stand-in for the day wheel of the vendored date/time picker library (com.pritavex.hsi.datepicker):
 * the days of the shown month, with app.datepicker.listener.DayPickerListener as its wheel listener.
 */
package com.pritavex.hsi.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.pritavex.hsi.datepicker.WheelPicker;

import app.datepicker.listener.DayPickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DayPicker extends WheelPicker {

    /** Told through DayPickerListener when the day changes. */
    public interface OnDaySelectedListener {
    }

    public int selectedDay;
    public OnDaySelectedListener onDaySelectedListener;

    public DayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        setYearAndMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        setOnValueChangedListener(new DayPickerListener(this));
    }

    /** Shows the days of the month (1 to 12) of the year, keeping the selected day where it exists. */
    public void setYearAndMonth(int year, int month) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> dayList = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            dayList.add(day);
        }
        setDataList(dayList);
        selectedDay = Math.min(selectedDay, days);
        setCurrentPosition(selectedDay - 1);
    }
}
