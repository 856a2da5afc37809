/*
 * Pairs a double hhi with a createdOn string as a Parcelable. It uses the same layout as
 * CScoreList: the double is written first, then the string.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class MHIScoreList implements Parcelable {
    public double hhi;
    public String createdOn;

    /**
     * Builds the pair directly, without a Parcel.
     */
    public MHIScoreList(double hhi, String createdOn) {
        this.hhi = hhi;
        this.createdOn = createdOn;
    }

    /**
     * Reads hhi and then createdOn, the order writeToParcel writes them. Reading the string first
     * would misalign both values.
     */
    public MHIScoreList(Parcel in) {
        hhi = in.readDouble();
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
                "hhi=" + hhi +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(hhi);
        dest.writeString(createdOn);
    }

}
