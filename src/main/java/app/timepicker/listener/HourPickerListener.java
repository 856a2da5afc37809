/*
 * Passes a change on the hour wheel to the time listener of the enclosing HourAndMinutePicker,
 * reporting that parent's current hour and minute. Nothing happens unless both the hour picker's
 * listener and the parent's time listener are set.
 */
package app.timepicker.listener;

import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.time.HourAndMinutePicker;
import com.pritavex.hsi.datepicker.time.HourPicker;

public class HourPickerListener implements WheelPicker.OnValueChangedListener {
    public final HourPicker picker;
    public HourPickerListener(HourPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(Object data, int position) {
        // The reported time is read from the parent picker rather than from data or position.
        HourPicker.OnHourSelectedListener onHourSelectedListener = picker.hourSelectedListener;
        if (onHourSelectedListener != null) {
            // the listener is the enclosing hour and minute picker
            HourAndMinutePicker parentPicker = (HourAndMinutePicker) onHourSelectedListener;
            HourAndMinutePicker.OnTimeSelectedListener onTimeSelectedListener = parentPicker.timeSelectedListener;
            if (onTimeSelectedListener != null) {
                onTimeSelectedListener.onTimeSelected(parentPicker.getHour(), parentPicker.getMinute());
            }
        }
    }
}
