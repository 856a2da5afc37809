package com.pritavex.hsi.linechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import chart.lib.core.view.ChartView;
import chart.lib.core.view.LineChartRenderer;
import chart.lib.core.data.ChartMetadata;
import chart.lib.core.data.LineChartData;

public class LineChart extends ChartView<LineChartData> implements ChartMetadata {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void initRenderer() {

        super.initRenderer();
        // Built after super.initRenderer(), so this renderer replaces any one the base set, sized
        // from viewWidth and viewHeight as they are at this call.
        this.renderer = new LineChartRenderer(LineChart.this,viewWidth,viewHeight);
    }
    @Override
    public LineChartData getLineData() {
        return lineData;
    }

    // Releases the renderer's cached drawing canvas and bitmap.
    @Override
    public void onDetachedFromWindow() {
        if (renderer != null) {
            // Only a LineChartRenderer's canvas and bitmap are released here; any other renderer
            // type is left as is.
            if (renderer instanceof LineChartRenderer) {
                LineChartRenderer lineChartRenderer = (LineChartRenderer) renderer;
                if (lineChartRenderer.canvas != null) {
                    // The bitmap is detached from the canvas before it is recycled below, so the
                    // canvas never holds a recycled bitmap.
                    lineChartRenderer.canvas.setBitmap(null);
                    lineChartRenderer.canvas = null;
                }


                if (lineChartRenderer.bitmapRef != null) {
                    Bitmap b = lineChartRenderer.bitmapRef.get();
                    if (b != null) {
                        b.recycle();
                    }
                    // The reference is cleared and dropped so the recycled bitmap cannot be
                    // reached through it again.
                    lineChartRenderer.bitmapRef.clear();
                    lineChartRenderer.bitmapRef = null;
                }
            }
        }
        super.onDetachedFromWindow();
    }
}
