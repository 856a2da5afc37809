/*
 * Wraps one friendId string as a Parcelable, like helpList but with a toString. Its only
 * constructor reads from a Parcel, so instances come only from unparceling.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class shareList implements Parcelable {

    public String friendId;

    /**
     * Reads the single string that writeToParcel writes.
     */
    public shareList(Parcel in) {
        friendId = in.readString();
    }

    public static final Creator<shareList> CREATOR = new Creator<shareList>() {
        @Override
        public shareList createFromParcel(Parcel in) {
            return new shareList(in);
        }

        @Override
        public shareList[] newArray(int size) {
            return new shareList[size];
        }
    };

    @Override
    public String toString() {
        return "shareList{" +
                "friendId='" + friendId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
    }
}
