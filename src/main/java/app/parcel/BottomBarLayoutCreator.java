/*
 * Parcelable creator that rebuilds ABottomBarLayout.SavedState through its Parcel constructor and
 * allocates typed arrays of it for the framework.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritavex.hsi.bottomnavigation.ABottomBarLayout;

public final class BottomBarLayoutCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ABottomBarLayout.SavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ABottomBarLayout.SavedState[size];
    }
}
