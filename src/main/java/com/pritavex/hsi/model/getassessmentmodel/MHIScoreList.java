/*
 * Stores one score value, hhi, with its createdOn text, and is Parcelable so templates can carry a
 * list of them.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class MHIScoreList implements Parcelable {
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
    public double hhi;
    public String createdOn;

    /**
     * Reads the double and then the string, the same order writeToParcel uses; swapping either
     * side breaks every MHIScoreList inside a parcelled templates.
     */
    public MHIScoreList(Parcel in) {
        hhi = in.readDouble();
        createdOn = in.readString();
    }

    /**
     * createdOn is stored as given, with no parsing or check of its format.
     */
    public MHIScoreList(double hhi, String createdOn) {
        this.hhi = hhi;
        this.createdOn = createdOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MHIScoreList{" +
                "hhi=" + hhi +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(hhi);
        dest.writeString(createdOn);
    }
}
