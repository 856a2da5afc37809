/*
 * Holds a single name string and carries it through a Parcel; the Parcel constructor is the only
 * constructor.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Template implements Parcelable {

    public String name;

    public Template(Parcel in) {
        // readString returns null when the writer stored a null name, so name may be null after
        // unparceling.
        name = in.readString();
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "Template{" +
                "name='" + name + '\'' +
                '}';
    }
}
