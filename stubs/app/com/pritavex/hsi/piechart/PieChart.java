// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.pritavex.hsi.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * The pie chart that layouts name: slices as a ring around the hole, their values and labels at
 * the middle of each slice, and the legend, which a column on the right keeps clear of the ring.
 * Rotation is kept as a setting only.
 */
public class PieChart extends Chart<PieData> {
    protected boolean mUsePercentValues;
    protected boolean mDrawHole = true;
    protected boolean mDrawCenterText = true;
    protected boolean mDrawEntryLabels = true;
    protected int mHoleColor = Color.WHITE;
    protected float mHoleRadiusPercent = 50f;
    protected int mTransparentCircleColor = Color.WHITE;
    protected int mTransparentCircleAlpha = 100;
    protected float mTransparentCircleRadiusPercent = 55f;
    protected boolean mRotationEnabled = true;
    protected float mRotationAngle = 270f;
    protected final RectF mCircleBox = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With percent values, each slice's value is drawn as its share of the total, 0 to 100. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Radius in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Angle in degrees, clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getValues().size(); i++) {
            labels.add(set.getValues().get(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        boolean legendAtRight = mLegend.getHorizontalAlignment() == LegendHorizontalAlignment.RIGHT
                && mLegend.getOrientation() == LegendOrientation.VERTICAL;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset,
                mExtraRightOffset + (legendAtRight ? getLegendWidth() : 0f), mExtraBottomOffset);
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (radius <= 1f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        float hole = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float mid = (radius + hole) / 2f;
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            sweeps[i] = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f * mAnimator.getPhaseY();
        }

        // The slices are arcs stroked from the hole's edge to the rim, so a transparent hole shows
        // what lies behind the chart.
        float space = (float) Math.toDegrees(set.getSliceSpace() / mid);
        mCircleBox.set(cx - mid, cy - mid, cx + mid, cy + mid);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(radius - hole);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircleBox, angle + space / 2f, Math.max(0f, sweeps[i] - space), false, mPaint);
            angle += sweeps[i];
        }
        if (mDrawHole) {
            float transparentRadius = radius * mTransparentCircleRadiusPercent / 100f;
            if (transparentRadius > hole) {
                float ring = (transparentRadius + hole) / 2f;
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                mPaint.setStrokeWidth(transparentRadius - hole);
                canvas.drawCircle(cx, cy, ring, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            double middle = Math.toRadians(angle + sweeps[i] / 2f);
            float x = cx + (float) Math.cos(middle) * mid;
            float y = cy + (float) Math.sin(middle) * mid;
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
                mPaint.setColor(set.getValueTextColor(i));
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTypeface(set.getValueTypeface());
                canvas.drawText(set.getValueFormatter().getFormattedValue(value), x, y, mPaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTypeface(null);
                canvas.drawText(e.getLabel(), x, y + mPaint.getTextSize(), mPaint);
            }
            angle += sweeps[i];
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        drawLegend(canvas);
    }
}
