/*
 * Holds a createdOn string, a double gap and an isFriendShare flag as a Parcelable. It can be
 * built directly, or rebuilt from a Parcel in the order createdOn, gap, flag.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class historyList implements Parcelable {
    public String createdOn;
    public double gap;
    public boolean isFriendShare;

    public historyList(String createdOn, double gap, boolean isFriendShare) {
        this.createdOn = createdOn;
        this.gap = gap;
        this.isFriendShare = isFriendShare;
    }

    /**
     * Must read the string, the double and the flag byte in the order writeToParcel writes them.
     * Any nonzero flag byte reads as true.
     */
    public historyList(Parcel in) {
        createdOn = in.readString();
        gap = in.readDouble();
        isFriendShare = in.readByte() != 0;
    }

    public static final Creator<historyList> CREATOR = new Creator<historyList>() {
        @Override
        public historyList createFromParcel(Parcel in) {
            return new historyList(in);
        }

        @Override
        public historyList[] newArray(int size) {
            return new historyList[size];
        }
    };

    @Override
    public String toString() {
        return "historyList{" +
                "createdOn='" + createdOn + '\'' +
                ", gap=" + gap +
                ", isFriendShare=" + isFriendShare +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdOn);
        dest.writeDouble(gap);
        // The flag goes out as 1 for true or 0 for false.
        dest.writeByte((byte) (isFriendShare ? 1 : 0));
    }
}
