/*
 * Stand-in for the time picker of the vendored date/time picker library
 * (com.pritavex.hsi.datepicker): an hour and a minute wheel side by side. The wheels' listeners in
 * app.timepicker.listener report the time to timeSelectedListener.
 */
package com.pritavex.hsi.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HourAndMinutePicker extends LinearLayout implements HourPicker.OnHourSelectedListener,
        MinutePicker.OnMinuteSelectedListener {

    /** Told the hour and minute whenever either wheel changes. */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    public HourPicker hourPicker;
    public MinutePicker minutePicker;
    public OnTimeSelectedListener timeSelectedListener;

    public HourAndMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourPicker = new HourPicker(context, null);
        minutePicker = new MinutePicker(context, null);
        hourPicker.hourSelectedListener = this;
        minutePicker.minuteSelectedListener = this;
        addView(hourPicker);
        addView(minutePicker);
    }

    public int getHour() {
        return hourPicker.getCurrentPosition();
    }

    public int getMinute() {
        return minutePicker.getCurrentPosition();
    }
}
