/*
 * Stand-in for the wheel picker of the date/time picker library that the app vendored under
 * com.pritavex.hsi.datepicker (no registry serves it). It hands the wheel to the platform's
 * NumberPicker: a scrolling list of values whose selected position is reported to an
 * OnValueChangedListener with the value at that position.
 */
package com.pritavex.hsi.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker implements NumberPicker.OnValueChangeListener {

    /** Told the value and position that the user scrolls to. */
    public interface OnValueChangedListener {
        void onValueChanged(Object data, int position);
    }

    public List<?> dataList = new ArrayList<>();
    public OnValueChangedListener onValueChangedListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(this);
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
        String[] labels = new String[dataList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(dataList.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(labels.length - 1, 0));
        setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (onValueChangedListener != null) {
            onValueChangedListener.onValueChanged(dataList.get(newVal), newVal);
        }
    }
}
