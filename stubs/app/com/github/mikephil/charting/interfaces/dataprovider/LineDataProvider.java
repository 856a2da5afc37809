// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.PointF;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.LineData;

/** What the line renderer reads from its chart: the data, and where a value lies on the screen. */
public interface LineDataProvider {
    LineData getLineData();

    PointF getPixelForValues(float x, float y, AxisDependency axis);
}
