/*
 * Has the same layout as MHIScoreList, but the value is named mhi; GetBaseAssessmentModel writes
 * and reads a list of these as its Scorelist.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Scorelist implements Parcelable {
    public static final Creator<Scorelist> CREATOR = new Creator<Scorelist>() {
        @Override
        public Scorelist createFromParcel(Parcel in) {
            return new Scorelist(in);
        }

        @Override
        public Scorelist[] newArray(int size) {
            return new Scorelist[size];
        }
    };
    public String createdOn;
    public double mhi;

    /**
     * Reads the double mhi first and then createdOn, matching writeToParcel; the order in which
     * the fields are declared above does not affect parcelling.
     */
    public Scorelist(Parcel in) {
        mhi = in.readDouble();
        createdOn = in.readString();
    }

    /**
     * No checks are made: any double and any string, including null, are stored as given.
     */
    public Scorelist(double mhi, String createdOn) {
        this.mhi = mhi;
        this.createdOn = createdOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Scorelist{" +
                "mhi=" + mhi +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mhi);
        dest.writeString(createdOn);
    }
}
