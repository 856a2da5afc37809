/*
 * Stand-in for the bottom bar layout of a bottom-navigation library that the app vendored under
 * com.pritavex.hsi.bottomnavigation (no registry serves it): a horizontal row for the bar's items,
 * and the SavedState that app.parcel.BottomBarLayoutCreator rebuilds from a parcel.
 */
package com.pritavex.hsi.bottomnavigation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.parcel.BottomBarLayoutCreator;

public class ABottomBarLayout extends LinearLayout {

    public ABottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The saved state of the bar, rebuilt by BottomBarLayoutCreator. */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator CREATOR = new BottomBarLayoutCreator();

        public SavedState(Parcel source) {
            super(source);
        }
    }
}
