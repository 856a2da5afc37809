/*
 * Line chart view built on the charting library's bar and line chart base. It serves line data to
 * the renderer by returning the base's stored data object, and it installs a line renderer during
 * init. When the view leaves its window, a line renderer is told to release its bitmap before the
 * base class runs its own detach steps.
 */
package com.pritavex.hsi.linechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void init() {

        super.init();
        // Built after super.init(), so this renderer replaces any one the base set.
        this.mRenderer = new LineChartRenderer(LineChart.this, mAnimator, mViewPortHandler);
    }
    @Override
    public LineData getLineData() {
        // Returns the same object the base chart holds as its data; no copy is made.
        return mData;
    }

    // Releases the renderer's cached drawing canvas and bitmap.
    @Override
    public void onDetachedFromWindow() {
        if (mRenderer != null) {
            // Only LineChartRenderer has releaseBitmap, so any other renderer type is left
            // untouched.
            if (mRenderer instanceof LineChartRenderer) {
                ((LineChartRenderer) mRenderer).releaseBitmap();
            }
        }
        super.onDetachedFromWindow();
    }
}
