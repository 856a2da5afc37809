// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.formatter;

import com.pritavex.hsi.piechart.PieChart;

import java.text.DecimalFormat;

/** Formats a pie value as a percentage with one decimal; the flag puts a space before the sign. */
public class PercentFormatter extends ValueFormatter {
    protected final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    protected final boolean percentSignSeparated;

    public PercentFormatter(PieChart pieChart, boolean percentSignSeparated) {
        this.percentSignSeparated = percentSignSeparated;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (percentSignSeparated ? " %" : "%");
    }
}
