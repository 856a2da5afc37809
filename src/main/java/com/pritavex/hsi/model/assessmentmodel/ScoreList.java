/*
 * Holds one score entry, a double mhi value and a createdOn string, as a Parcelable.
 * BaseAssessmentModel, Categoriesitems and the assessment Templates hold lists of it.
 */
package com.pritavex.hsi.model.assessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreList implements Parcelable {

    public double mhi;
    public String createdOn;

    public ScoreList(Parcel in) {
        mhi = in.readDouble();
        createdOn = in.readString();
    }

    /**
     * Templates rebuilds its score list through this CREATOR, once per element, so this reader
     * must consume exactly what writeToParcel wrote.
     */
    public static final Creator<ScoreList> CREATOR = new Creator<ScoreList>() {
        @Override
        public ScoreList createFromParcel(Parcel in) {
            return new ScoreList(in);
        }

        @Override
        public ScoreList[] newArray(int size) {
            return new ScoreList[size];
        }
    };

    @Override
    public String toString() {
        return "ScoreList{" +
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
