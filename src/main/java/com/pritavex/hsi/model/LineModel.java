/*
 * Holds one chart point, an x and y float pair with a date string, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order
 * (x, y, date), because a Parcel stores values by position, not by name.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class LineModel implements Parcelable {
    public String date;
    public float x;
    public float y;

    public LineModel() {
    }

    public LineModel(float x, float y, String date) {
        this.x = x;
        this.y = y;
        this.date = date;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeString(this.date);
    }

    public LineModel(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.date = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild LineModel objects from a Parcel, either one at a time or as
     * an array.
     */
    public static final Creator<LineModel> CREATOR = new Creator<LineModel>() {
        public LineModel createFromParcel(Parcel source) {
            return new LineModel(source);
        }

        public LineModel[] newArray(int size) {
            return new LineModel[size];
        }
    };

    // Sorts by x in descending order
    public static Comparator<LineModel> asosorter = new Comparator<LineModel>() {
        @Override
        public int compare(LineModel o1, LineModel o2) {
            // With o1.x = 5 and o2.x = 3, o2.x < o1.x yields -1, so the point at 5 sorts before
            // the point at 3; equal x values return 0 and keep their relative order under a stable
            // sort.
            return o2.x < o1.x ? -1 : (o2.x == o1.x ? 0 : 1);
        }
    };

    @Override
    public String toString() {
        return "LineModel{" +
                "x=" + x +
                ", y=" + y +
                ", date='" + date + '\'' +
                '}';
    }
}
