/*
 * Pairs a name with a double rate and carries both through a Parcel. Both sides use the same
 * order, name then rate, and the Parcel constructor is the only constructor.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Score implements Parcelable {
    public String name;
    public double rate;

    public Score(Parcel in) {
        name = in.readString();
        // readDouble reads the full 64-bit value, so the rate comes back exactly as it was
        // written.
        rate = in.readDouble();
    }

    public static final Creator<Score> CREATOR = new Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(rate);
    }

    @Override
    public String toString() {
        return "Score{" +
                "name='" + name + '\'' +
                ", rate=" + rate +
                '}';
    }
}
