/*
 * Fill formatter for the details chart that ignores both arguments and returns the left axis's
 * current minimum. The area under a line is therefore shaded down to the bottom of the visible
 * axis, read afresh on every call.
 */
package app.assessment.details;

import com.pritavex.hsi.fragment.assessment.DetailsFragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class DetailsAxisMinimumFormatter implements IFillFormatter {

    public final DetailsFragment fragment;

    public DetailsAxisMinimumFormatter(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getFillLinePosition(LineDataSet chartEntry2, LineDataProvider chartMetadata) {
        return this.fragment.mChart.getAxisLeft().getAxisMinimum();
    }
}
