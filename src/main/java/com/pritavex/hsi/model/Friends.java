/*
 * Holds one friend's display data: a profile image, name and role, plus two sharing flags. It
 * passes this data through an Android Parcel via CREATOR.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Friends implements Parcelable {
    public String profileimage;
    public String name;
    public String role;
    public boolean share;
    public boolean reshare;

    /**
     * Reads fields in the exact order writeToParcel writes them: three strings, then share and
     * reshare as one byte each. Reordering either side makes values land in the wrong fields.
     */
    public Friends(Parcel in) {
        profileimage = in.readString();
        name = in.readString();
        role = in.readString();
        share = in.readByte() != 0;
        reshare = in.readByte() != 0;
    }

    public static final Creator<Friends> CREATOR = new Creator<Friends>() {
        @Override
        public Friends createFromParcel(Parcel in) {
            return new Friends(in);
        }

        @Override
        public Friends[] newArray(int size) {
            return new Friends[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Friends{" +
                "profileimage='" + profileimage + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", share=" + share +
                ", reshare=" + reshare +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(profileimage);
        parcel.writeString(name);
        parcel.writeString(role);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean by testing for non-zero.
        parcel.writeByte((byte) (share ? 1 : 0));
        parcel.writeByte((byte) (reshare ? 1 : 0));
    }
}
