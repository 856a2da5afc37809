/*
 * Stand-in for the minute wheel of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): minutes 0 to 59, with app.timepicker.listener.MinutePickerListener
 * as its wheel listener.
 */
package com.pritavex.hsi.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import com.pritavex.hsi.datepicker.WheelPicker;

import app.timepicker.listener.MinutePickerListener;

import java.util.ArrayList;
import java.util.List;

public class MinutePicker extends WheelPicker {

    /** Told through MinutePickerListener when the minute changes. */
    public interface OnMinuteSelectedListener {
    }

    public OnMinuteSelectedListener minuteSelectedListener;

    public MinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> minuteList = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            minuteList.add(minute);
        }
        setDataList(minuteList);
        setOnValueChangedListener(new MinutePickerListener(this));
    }
}
