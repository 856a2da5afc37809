/*
 * Pairs a double mhi value with a createdOn string and carries them as a Parcelable. It has the
 * same fields and parcel layout as ScoreList: a double followed by a string, written and read in
 * that order.
 */
package com.pritavex.hsi.model.assessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class MHIScoreList implements Parcelable {

    public double mhi;
    public String createdOn;

    public MHIScoreList(Parcel in) {
        // readDouble must come before readString to match writeToParcel, and swapping either side
        // would misread both fields.
        mhi = in.readDouble();
        createdOn = in.readString();
    }

    public static final Creator<MHIScoreList> CREATOR = new Creator<MHIScoreList>() {
        @Override
        public MHIScoreList createFromParcel(Parcel in) {
            return new MHIScoreList(in);
        }

        @Override
        public MHIScoreList[] newArray(int size) {
            return new MHIScoreList[size];
        }
    };

    @Override
    public String toString() {
        return "MHIScoreList{" +
                "mhi=" + mhi +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mhi);
        dest.writeString(createdOn);
    }
}
