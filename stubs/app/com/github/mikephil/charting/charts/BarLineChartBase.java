// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart on an x axis and two y axes: draws the grid, the axes with their labels, the data through
 * its renderer, the highlight with the marker, the borders and the legend. Dragging and scaling are
 * kept as settings only.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends BaseDataSet<? extends Entry>>> extends Chart<T> {
    protected LineChartRenderer mRenderer;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawGridBackground;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected boolean mDrawBorders;
    protected float mBorderWidth = 1f;
    protected int mBorderColor = Color.BLACK;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Where a value lies on the view, measured on the x axis and the given y axis. */
    public PointF getPixelForValues(float x, float y, AxisDependency axis) {
        RectF content = mViewPortHandler.getContentRect();
        YAxis yAxis = axis == AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        return new PointF(content.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * content.width(),
                content.bottom - (y - yAxis.mAxisMinimum) / yAxis.mAxisRange * content.height());
    }

    /** The entry nearest the touch along x, among the data sets that may be highlighted. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            BaseDataSet<? extends Entry> set = mData.getDataSets().get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                float distance = Math.abs(getPixelForValues(e.getX(), e.getY(), set.getAxisDependency()).x - x);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float pad = Utils.convertDpToPixel(5f);
        float xLabels = mXAxis.isEnabled() ? mXAxis.getTextSize() * 1.5f : 0f;
        boolean bottom = mXAxis.getPosition() == XAxisPosition.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(mExtraLeftOffset + pad + labelWidth(mAxisLeft),
                mExtraTopOffset + pad + (bottom ? 0f : xLabels),
                mExtraRightOffset + pad + labelWidth(mAxisRight),
                mExtraBottomOffset + pad + (bottom ? xLabels : 0f));
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mPaint);
        }
        drawAxis(canvas, mXAxis, bottom ? content.bottom : content.top,
                bottom ? content.bottom + mXAxis.getTextSize() * 1.2f : content.top - mXAxis.getTextSize() * 0.4f);
        drawAxis(canvas, mAxisLeft, content.left, content.left - pad);
        drawAxis(canvas, mAxisRight, content.right, content.right + pad);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        if (mMarker != null && mDrawMarkers && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(h);
                if (e != null) {
                    PointF pt = getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(),
                            mData.getDataSets().get(h.getDataSetIndex()).getAxisDependency());
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, pt.x, pt.y);
                }
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRect(content, mPaint);
        }
        drawLegend(canvas);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize());
        return mPaint.measureText(axis.getFormattedLabel(axis.getAxisMaximum())) + Utils.convertDpToPixel(5f);
    }

    /** Grid lines and labels of one axis, its line at linePos and its labels at labelPos. */
    protected void drawAxis(Canvas c, AxisBase axis, float linePos, float labelPos) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean horizontal = axis == mXAxis;
        mPaint.setTypeface(null);
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setStrokeWidth(1f);
        mPaint.setTextAlign(horizontal ? Paint.Align.CENTER : axis == mAxisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : axis.getLabelValues()) {
            PointF pt = getPixelForValues(value, value, axis == mAxisRight ? AxisDependency.RIGHT : AxisDependency.LEFT);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getGridColor());
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            if (horizontal) {
                c.drawLine(pt.x, content.top, pt.x, content.bottom, mPaint);
            } else {
                c.drawLine(content.left, pt.y, content.right, pt.y, mPaint);
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            if (horizontal) {
                c.drawText(axis.getFormattedLabel(value), pt.x, labelPos, mPaint);
            } else {
                c.drawText(axis.getFormattedLabel(value), labelPos, pt.y + axis.getTextSize() / 3f, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth());
        if (horizontal) {
            c.drawLine(content.left, linePos, content.right, linePos, mPaint);
        } else {
            c.drawLine(linePos, content.top, linePos, content.bottom, mPaint);
        }
    }
}
