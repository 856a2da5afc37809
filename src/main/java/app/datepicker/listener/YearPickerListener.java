/*
 * Handles a change on the year wheel: it stores the year and, when a listener is set, passes the
 * new year to the parent DatePicker's month and day wheels before reporting the date. The listener
 * must be a DatePicker, or the cast fails.
 */
package app.datepicker.listener;

import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.date.DatePicker;
import com.pritavex.hsi.datepicker.date.YearPicker;

public class YearPickerListener implements WheelPicker.OnValueChangedListener {

    public final YearPicker picker;

    public YearPickerListener(YearPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(Object data, int position) {
        picker.selectedYear = (int) data;
        YearPicker.OnYearSelectedListener onYearSelectedListener = picker.onYearSelectedListener;
        if (onYearSelectedListener != null) {
            DatePicker parentPicker = (DatePicker) onYearSelectedListener;
            // The month is read before monthPicker.setYear runs, so the day wheel is rebuilt for
            // the month shown at the moment of the change.
            int month = parentPicker.getMonth();
            int year = picker.selectedYear;
            parentPicker.monthPicker.setYear(year);
            parentPicker.dayPicker.setYearAndMonth(year, month);
            parentPicker.onDateSelected();
        }
    }
}
