/*
 * Stand-in for the date picker of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): year, month and day wheels side by side. The wheels' listeners in
 * app.datepicker.listener keep the month and day wheels in step with the year and month.
 */
package com.pritavex.hsi.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DatePicker extends LinearLayout implements YearPicker.OnYearSelectedListener,
        MonthPicker.OnMonthSelectedListener, DayPicker.OnDaySelectedListener {

    public YearPicker yearPicker;
    public MonthPicker monthPicker;
    public DayPicker dayPicker;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new YearPicker(context, null);
        monthPicker = new MonthPicker(context, null);
        dayPicker = new DayPicker(context, null);
        yearPicker.onYearSelectedListener = this;
        monthPicker.onMonthSelectedListener = this;
        dayPicker.onDaySelectedListener = this;
        addView(yearPicker);
        addView(monthPicker);
        addView(dayPicker);
    }

    public int getYear() {
        return yearPicker.selectedYear;
    }

    public int getMonth() {
        return monthPicker.selectedMonth;
    }

    /** Called by the wheels' listeners once the date has changed; nothing in the app listens for it. */
    public void onDateSelected() {
    }
}
