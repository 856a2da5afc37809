/*
 * Parcelable row holding a title, an int score, an importance string and two boolean flags. Its
 * only constructor reads from a Parcel, so instances here come from CREATOR. Reads and writes
 * follow one order: string, int, string, byte, byte.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Child implements Parcelable {

    public String title;
    public int score;
    public String importance;
    public boolean help;
    public boolean trend;

    public Child(Parcel in) {
        title = in.readString();
        score = in.readInt();
        importance = in.readString();
        // The two flags are single bytes; nonzero means true, pairing with the 1 or 0 that
        // writeToParcel writes.
        help = in.readByte() != 0;
        trend = in.readByte() != 0;
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor exactly, because Parcel fields carry no names.
        dest.writeString(title);
        dest.writeInt(score);
        dest.writeString(importance);
        dest.writeByte((byte) (help ? 1 : 0));
        dest.writeByte((byte) (trend ? 1 : 0));
    }


    @Override
    public String toString() {
        return "Child{" +
                "title='" + title + '\'' +
                ", score=" + score +
                ", importance='" + importance + '\'' +
                ", help=" + help +
                ", trend=" + trend +
                '}';
    }
}
