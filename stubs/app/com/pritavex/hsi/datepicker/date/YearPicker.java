/*
 * Stand-in for the year wheel of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): the years from 1900 to 2100, with
 * app.datepicker.listener.YearPickerListener as its wheel listener.
 */
package com.pritavex.hsi.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.pritavex.hsi.datepicker.WheelPicker;

import app.datepicker.listener.YearPickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearPicker extends WheelPicker {

    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2100;

    /** Told through YearPickerListener when the year changes. */
    public interface OnYearSelectedListener {
    }

    public int selectedYear;
    public OnYearSelectedListener onYearSelectedListener;

    public YearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> yearList = new ArrayList<>();
        for (int year = START_YEAR; year <= END_YEAR; year++) {
            yearList.add(year);
        }
        setDataList(yearList);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        setCurrentPosition(selectedYear - START_YEAR);
        setOnValueChangedListener(new YearPickerListener(this));
    }
}
