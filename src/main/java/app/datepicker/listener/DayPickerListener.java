/*
 * Handles a change on the day wheel: it stores the chosen day on the DayPicker and, when a day
 * listener is set, tells the enclosing DatePicker that the date changed. That listener must be a
 * DatePicker, or the cast fails.
 */
package app.datepicker.listener;

import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.date.DatePicker;
import com.pritavex.hsi.datepicker.date.DayPicker;

public class DayPickerListener implements WheelPicker.OnValueChangedListener {
    public final DayPicker picker;
    public DayPickerListener(DayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(Object data, int position) {
        // data must be a boxed Integer; any other type throws on this cast.
        picker.selectedDay = (int) data;
        DayPicker.OnDaySelectedListener onDaySelectedListener = picker.onDaySelectedListener;
        if (onDaySelectedListener != null) {
            // the listener is the enclosing date picker
            DatePicker parentPicker = (DatePicker) onDaySelectedListener;
            parentPicker.onDateSelected();
        }
    }
}
