// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: a view that keeps its data, components, highlight and animator, highlights
 * the value nearest a tap and draws the legend. Subclasses draw the data in onDraw.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init();
    }

    /** Builds the animator, the view port and the components; a subclass adds its own after this. */
    protected void init() {
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
    }

    /** Sets the data (null clears it), drops the highlight and redraws. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** Offsets in dp. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = newValue;
    }

    /** Highlights the given values, none for null, and redraws. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    /** The value nearest a touch, or null where the chart has none to give. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValues(h == null ? null : new Highlight[]{h});
            performClick();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    /** The legend's labels and colours; here one per data set that has a label. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (BaseDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    private float legendItemWidth(String label) {
        float form = mLegend.getForm() == LegendForm.NONE ? 0f : Utils.convertDpToPixel(mLegend.getFormSize() + 4f);
        mPaint.setTextSize(mLegend.getTextSize());
        return form + mPaint.measureText(label) + Utils.convertDpToPixel(8f);
    }

    /** Width of the legend: its widest entry in a column, all entries in a row. */
    protected float getLegendWidth() {
        if (mData == null || !mLegend.isEnabled()) {
            return 0f;
        }
        List<String> labels = new ArrayList<String>();
        collectLegend(labels, new ArrayList<Integer>());
        float width = 0f;
        for (String label : labels) {
            float item = legendItemWidth(label);
            width = mLegend.getOrientation() == LegendOrientation.VERTICAL ? Math.max(width, item) : width + item;
        }
        return width;
    }

    protected void drawLegend(Canvas c) {
        if (mData == null || !mLegend.isEnabled()) {
            return;
        }
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        collectLegend(labels, colors);
        boolean vertical = mLegend.getOrientation() == LegendOrientation.VERTICAL;
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float lineHeight = Math.max(formSize, mLegend.getTextSize()) * 1.5f;
        float width = getLegendWidth();
        float height = vertical ? lineHeight * labels.size() : lineHeight;
        float x = mLegend.getHorizontalAlignment() == LegendHorizontalAlignment.RIGHT
                ? getWidth() - mExtraRightOffset - width : mExtraLeftOffset;
        float y = mLegend.getVerticalAlignment() == LegendVerticalAlignment.CENTER
                ? (getHeight() - height) / 2f : getHeight() - mExtraBottomOffset - height;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(null);
        mPaint.setTextSize(mLegend.getTextSize());
        for (int i = 0; i < labels.size(); i++) {
            float centerY = y + lineHeight / 2f;
            float textX = x;
            if (mLegend.getForm() != LegendForm.NONE) {
                mPaint.setColor(colors.get(i));
                if (mLegend.getForm() == LegendForm.CIRCLE) {
                    c.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                } else {
                    c.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
                textX += formSize + Utils.convertDpToPixel(4f);
            }
            mPaint.setColor(mLegend.getTextColor());
            c.drawText(labels.get(i), textX, centerY + mLegend.getTextSize() / 3f, mPaint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += legendItemWidth(labels.get(i));
            }
        }
    }
}
