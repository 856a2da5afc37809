/*
 * Holds a profile image string, a name and an accept flag and carries them through a Parcel. The
 * Parcel constructor is the only constructor, and writeToParcel writes in the same order it reads.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {
    public String profileimage;
    public String name;
    public boolean accept;

    public Request(Parcel in) {
        profileimage = in.readString();
        name = in.readString();
        // The flag arrives as one byte; any nonzero value reads as true.
        accept = in.readByte() != 0;
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profileimage);
        dest.writeString(name);
        // Writes true as 1 and false as 0, matching the read in the Parcel constructor.
        dest.writeByte((byte) (accept ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Request{" +
                "profileimage='" + profileimage + '\'' +
                ", name='" + name + '\'' +
                ", accept=" + accept +
                '}';
    }
}
