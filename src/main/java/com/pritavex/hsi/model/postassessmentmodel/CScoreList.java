/*
 * Pairs a double gap with a createdOn string and makes the pair Parcelable. The two-argument
 * constructor builds it directly. The Parcel constructor rebuilds it from the double and then the
 * string that writeToParcel writes.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CScoreList implements Parcelable {

    public double gap;
    public String createdOn;

    public CScoreList(double gap, String createdOn) {
        this.gap = gap;
        this.createdOn = createdOn;
    }

    /**
     * Must read the double before the string, matching writeToParcel, or both values come back
     * wrong.
     */
    public CScoreList(Parcel in) {
        gap = in.readDouble();
        createdOn = in.readString();
    }

    public static final Creator<CScoreList> CREATOR = new Creator<CScoreList>() {
        @Override
        public CScoreList createFromParcel(Parcel in) {
            return new CScoreList(in);
        }

        @Override
        public CScoreList[] newArray(int size) {
            return new CScoreList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(gap);
        dest.writeString(createdOn);
    }

    @Override
    public String toString() {
        return "CScoreList{" +
                "gap=" + gap +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

}
