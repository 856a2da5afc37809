/*
 * Parcelable contact holding an email, a name, a number and an optional photo bitmap. The three
 * strings travel as plain strings, and the photo travels as a nested Parcelable written with the
 * caller's flags. Reads and writes keep the order email, name, number, photo.
 */
package com.pritavex.hsi.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {

    public String email;
    public String name;
    public String number;
    public Bitmap photo;

    public Contact(String email, String name, String number, Bitmap photo) {
        this.email = email;
        this.name = name;
        this.number = number;
        // The photo argument is kept as given. A Contact built here may carry a bitmap or have
        // photo null.
        this.photo = photo;
    }

    public Contact(Parcel in) {
        email = in.readString();
        name = in.readString();
        number = in.readString();
        // Bitmap's class loader lets the nested bitmap be rebuilt; a null photo written by
        // writeParcelable reads back as null.
        photo = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(number);
        // The bitmap's pixels go inside this parcel, so a large photo makes the whole Contact
        // parcel large.
        dest.writeParcelable(photo, flags);
    }

    @Override
    public String toString() {
        return "Contact{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", photo=" + photo +
                '}';
    }
}
