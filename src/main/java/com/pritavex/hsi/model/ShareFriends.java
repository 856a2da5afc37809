/*
 * Holds a friend entry (profile image, name, role) with a selection flag and carries it through a
 * Parcel. The Parcel constructor is the only constructor, and it reads the three strings and the
 * flag in the order writeToParcel writes them.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareFriends implements Parcelable {
    public String profileimage;
    public String name;
    public String role;
    public boolean Selected;

    public ShareFriends(Parcel in) {
        profileimage = in.readString();
        name = in.readString();
        role = in.readString();
        // The selection flag arrives as one byte; any nonzero value reads as true.
        Selected = in.readByte() != 0;
    }

    public static final Creator<ShareFriends> CREATOR = new Creator<ShareFriends>() {
        @Override
        public ShareFriends createFromParcel(Parcel in) {
            return new ShareFriends(in);
        }

        @Override
        public ShareFriends[] newArray(int size) {
            return new ShareFriends[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings come first, then the flag byte; adding a field means adding it at the same
        // position here and in the constructor.
        dest.writeString(profileimage);
        dest.writeString(name);
        dest.writeString(role);
        dest.writeByte((byte) (Selected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "ShareFriends{" +
                "profileimage='" + profileimage + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", Selected=" + Selected +
                '}';
    }
}
