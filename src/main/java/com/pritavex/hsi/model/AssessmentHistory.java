/*
 * Parcelable record of a created-on string, a double gap, a share flag and an int mode. The Parcel
 * constructor and writeToParcel use the same order: string, double, byte, int. The boolean travels
 * as one byte because Parcel has no boolean writer of its own here.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentHistory implements Parcelable {

    public String createdOn;
    public double gap;
    public boolean isFriendShare;
    public int mode;


    public AssessmentHistory(String createdOn, double gap, boolean isFriendShare, int mode) {
        this.createdOn = createdOn;
        this.gap = gap;
        this.isFriendShare = isFriendShare;
        this.mode = mode;
    }

    public AssessmentHistory(Parcel in) {
        createdOn = in.readString();
        gap = in.readDouble();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel stores.
        isFriendShare = in.readByte() != 0;
        mode = in.readInt();
    }

    public static final Creator<AssessmentHistory> CREATOR = new Creator<AssessmentHistory>() {
        @Override
        public AssessmentHistory createFromParcel(Parcel in) {
            return new AssessmentHistory(in);
        }

        @Override
        public AssessmentHistory[] newArray(int size) {
            return new AssessmentHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor exactly, or fields after a mismatch are
        // read from the wrong bytes.
        dest.writeString(createdOn);
        dest.writeDouble(gap);
        dest.writeByte((byte) (isFriendShare ? 1 : 0));
        dest.writeInt(mode);
    }

    @Override
    public String toString() {
        return "AssessmentHistory{" +
                "createdOn='" + createdOn + '\'' +
                ", gap=" + gap +
                ", isFriendShare=" + isFriendShare +
                ", mode=" + mode +
                '}';
    }
}
