/*
 * Handles a change on the month wheel: it records the month and, when a listener is set, refreshes
 * the parent DatePicker's day wheel for the parent's current year and the new month, then reports
 * the date. The listener must be a DatePicker, or the cast fails.
 */
package app.datepicker.listener;

import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.date.DatePicker;
import com.pritavex.hsi.datepicker.date.MonthPicker;

public class MonthPickerListener implements WheelPicker.OnValueChangedListener {
    public final MonthPicker picker;
    public MonthPickerListener(MonthPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(Object data, int position) {
        picker.selectedMonth = (int) data;
        MonthPicker.OnMonthSelectedListener onMonthSelectedListener = picker.onMonthSelectedListener;
        if (onMonthSelectedListener != null) {
            DatePicker parentPicker = (DatePicker) onMonthSelectedListener;
            int month = picker.selectedMonth;
            // The day wheel is updated first, so onDateSelected runs after it has been refreshed
            // for the new month.
            parentPicker.dayPicker.setYearAndMonth(parentPicker.getYear(), month);
            parentPicker.onDateSelected();
        }
    }
}
