/*
 * Holds a title, a URL and an int image value, and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the three fields in the same order the Parcel constructor reads
 * them back, so both methods must change together.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {

    public String Title, Url;
    public int image;

    public Video(Parcel in) {
        Title = in.readString();
        Url = in.readString();
        image = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video(String title, String url, int image) {
        Title = title;
        Url = url;
        this.image=image;
    }


    @Override
    public String toString() {
        return "Video{" +
                "Title='" + Title + '\'' +
                ", Url='" + Url + '\'' +
                ", image=" + image +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Url);
        dest.writeInt(image);
    }
}
