/*
 * Wraps one friendId string as a Parcelable. Its only constructor takes a Parcel, so an instance
 * is made by reading from a Parcel, and writeToParcel writes back that one string.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class helpList implements Parcelable {

    public String friendId;

    public helpList(Parcel in) {
        friendId = in.readString();
    }

    public static final Creator<helpList> CREATOR = new Creator<helpList>() {
        @Override
        public helpList createFromParcel(Parcel in) {
            return new helpList(in);
        }

        @Override
        public helpList[] newArray(int size) {
            return new helpList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
    }
}
