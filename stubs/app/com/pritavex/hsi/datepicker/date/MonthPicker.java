/*
 * Stand-in for the month wheel of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): months 1 to 12, with app.datepicker.listener.MonthPickerListener
 * as its wheel listener.
 */
package com.pritavex.hsi.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.pritavex.hsi.datepicker.WheelPicker;

import app.datepicker.listener.MonthPickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPicker extends WheelPicker {

    /** Told through MonthPickerListener when the month changes. */
    public interface OnMonthSelectedListener {
    }

    public int year;
    public int selectedMonth;
    public OnMonthSelectedListener onMonthSelectedListener;

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> monthList = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            monthList.add(month);
        }
        setDataList(monthList);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        setCurrentPosition(selectedMonth - 1);
        setOnValueChangedListener(new MonthPickerListener(this));
    }

    /** Every year has the same twelve months; the year is kept for the date it belongs to. */
    public void setYear(int year) {
        this.year = year;
    }
}
