// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the line data sets: fill, line, circles and values, into a bitmap of the chart's size that
 * is then drawn onto the view; and the highlight lines.
 */
public class LineChartRenderer {
    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0 || mChart.getLineData() == null) {
            return;
        }
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mDrawBitmap = new WeakReference<Bitmap>(bitmap);
            mBitmapCanvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            drawDataSet(mBitmapCanvas, set);
        }
        c.drawBitmap(bitmap, 0f, 0f, null);
    }

    /** Points up to the x phase of the animator, their y scaled by its y phase. */
    protected void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> entries = set.getValues();
        int count = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        if (count == 0) {
            return;
        }
        List<PointF> points = new ArrayList<PointF>();
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            PointF pt = mChart.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            if (i == 0) {
                line.moveTo(pt.x, pt.y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                PointF prev = points.get(i - 1);
                float midX = (prev.x + pt.x) / 2f;
                line.cubicTo(midX, prev.y, midX, pt.y, pt.x, pt.y);
            } else {
                line.lineTo(pt.x, pt.y);
            }
            points.add(pt);
        }
        PointF first = points.get(0);
        PointF last = points.get(count - 1);
        if (set.isDrawFilledEnabled()) {
            float fillValue = set.getFillFormatter() == null ? 0f : set.getFillFormatter().getFillLinePosition(set, mChart);
            float fillY = mChart.getPixelForValues(0f, fillValue, set.getAxisDependency()).y;
            Path fill = new Path(line);
            fill.lineTo(last.x, fillY);
            fill.lineTo(first.x, fillY);
            fill.close();
            if (set.getFillDrawable() != null) {
                int saveId = c.save();
                c.clipPath(fill);
                set.getFillDrawable().setBounds((int) first.x, (int) mViewPortHandler.getContentRect().top,
                        (int) last.x + 1, (int) fillY);
                set.getFillDrawable().draw(c);
                c.restoreToCount(saveId);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                c.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            PointF pt = points.get(i);
            mPaint.setColor(set.getCircleColor());
            c.drawCircle(pt.x, pt.y, set.getCircleRadius(), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                c.drawCircle(pt.x, pt.y, set.getCircleRadius() / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor(i));
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTypeface(set.getValueTypeface());
                mPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(set.getValueFormatter().getFormattedValue(entries.get(i).getY()), pt.x,
                        pt.y - set.getCircleRadius() * 1.5f, mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    /** A vertical line through each highlighted value, and a horizontal one where the set asks for it. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (Highlight h : indices) {
            LineDataSet set = mChart.getLineData().getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            PointF pt = mChart.getPixelForValues(h.getX(), h.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            mPaint.setColor(set.getHighLightColor());
            c.drawLine(pt.x, content.top, pt.x, content.bottom, mPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(content.left, pt.y, content.right, pt.y, mPaint);
            }
        }
    }

    /** Frees the drawing bitmap and its canvas; the next drawData makes new ones. */
    public void releaseBitmap() {
        if (mBitmapCanvas != null) {
            // The bitmap is detached from the canvas before it is recycled below, so the
            // canvas never holds a recycled bitmap.
            mBitmapCanvas.setBitmap(null);
            mBitmapCanvas = null;
        }
        if (mDrawBitmap != null) {
            Bitmap b = mDrawBitmap.get();
            if (b != null) {
                b.recycle();
            }
            // The reference is cleared and dropped so the recycled bitmap cannot be
            // reached through it again.
            mDrawBitmap.clear();
            mDrawBitmap = null;
        }
    }
}
