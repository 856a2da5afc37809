/*
 * Passes a change on the minute wheel to the time listener of the enclosing HourAndMinutePicker,
 * reporting that parent's current hour and minute. Nothing happens unless both the minute picker's
 * listener and the parent's time listener are set.
 */
package app.timepicker.listener;

import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.time.HourAndMinutePicker;
import com.pritavex.hsi.datepicker.time.MinutePicker;

public class MinutePickerListener implements WheelPicker.OnValueChangedListener {

    public final MinutePicker picker;

    public MinutePickerListener(MinutePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(Object data, int position) {
        MinutePicker.OnMinuteSelectedListener onMinuteSelectedListener = picker.minuteSelectedListener;
        if (onMinuteSelectedListener != null) {
            // The minute listener must be the HourAndMinutePicker; any other implementation fails
            // this cast.
            HourAndMinutePicker parentPicker = (HourAndMinutePicker) onMinuteSelectedListener;
            HourAndMinutePicker.OnTimeSelectedListener onTimeSelectedListener = parentPicker.timeSelectedListener;
            if (onTimeSelectedListener != null) {
                onTimeSelectedListener.onTimeSelected(parentPicker.getHour(), parentPicker.getMinute());
            }
        }
    }
}
