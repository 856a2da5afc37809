package app.dashboard.callbacks;

import com.pritavex.hsi.fragment.dashboard.DashFragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.data.LineDataSet;

/** Fill position for the dashboard chart, taken from its left axis. */
public class DashAxisFormatter implements IFillFormatter {
    public final DashFragment f;

    public DashAxisFormatter(DashFragment f) {
        this.f = f;
    }

    /**
     * Every data set gets the same value, read from the chart's left axis each time this is
     * called.
     */
    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineDataProvider provider) {
        return f.progressChart.getAxisLeft().getAxisMinimum();
    }
}
