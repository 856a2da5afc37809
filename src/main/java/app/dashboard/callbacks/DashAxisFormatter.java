package app.dashboard.callbacks;

import com.pritavex.hsi.fragment.dashboard.DashFragment;

import d.c.a.s.i0;
import d.c.a.s.v0;
import d.c.a.s.x0;

/** Fill position for the dashboard chart, taken from its left axis. */
public class DashAxisFormatter implements i0 {
    public final DashFragment f;

    public DashAxisFormatter(DashFragment f) {
        this.f = f;
    }

    /**
     * Every data set gets the same value, read from the chart's left axis each time this is
     * called.
     */
    @Override
    public float a(x0 dataSet, v0 provider) {
        return f.progressChart.getAxisLeft().A;
    }
}
