/*
 * Stand-in for the hour wheel of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): hours 0 to 23, with app.timepicker.listener.HourPickerListener as
 * its wheel listener.
 */
package com.pritavex.hsi.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import com.pritavex.hsi.datepicker.WheelPicker;

import app.timepicker.listener.HourPickerListener;

import java.util.ArrayList;
import java.util.List;

public class HourPicker extends WheelPicker {

    /** Told through HourPickerListener when the hour changes. */
    public interface OnHourSelectedListener {
    }

    public OnHourSelectedListener hourSelectedListener;

    public HourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> hourList = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hourList.add(hour);
        }
        setDataList(hourList);
        setOnValueChangedListener(new HourPickerListener(this));
    }
}
