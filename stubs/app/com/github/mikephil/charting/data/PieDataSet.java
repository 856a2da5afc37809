// Stand-in for the chart library (MPAndroidChart) that the app vendored; no registry serves it.
// Written from the app's callers: only the members they use, drawing plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** The slices of a pie, with the space between them and how far a highlighted slice moves out. */
public class PieDataSet extends BaseDataSet<PieEntry> {
    protected float mSliceSpace;
    protected float mShift = Utils.convertDpToPixel(12f);

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Space in dp. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** Shift in dp. */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }
}
