package app.assessment.details;

import com.pritavex.hsi.fragment.assessment.DetailsFragment;

import app.chart.AxisValueFormatter;
import app.chart.ChartEntry2;
import app.chart.ChartMetadata;

public class DetailsAxisMinimumFormatter implements AxisValueFormatter {

    public final DetailsFragment fragment;

    public DetailsAxisMinimumFormatter(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getAxisMinimum(ChartEntry2 chartEntry2, ChartMetadata chartMetadata) {
        // Read on every call, so the value follows later changes to the left axis.
        return this.fragment.lineChart.getAxisLeft().A;
    }
}
