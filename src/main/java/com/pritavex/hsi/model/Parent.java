/*
 * Carries a title and a list of Child objects through a Parcel, rebuilding the list through
 * Child.CREATOR. The Parcel constructor is the only constructor, so a Parent can only come from
 * unparceling.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Parent implements Parcelable {

    private String title;
    private ArrayList<Child> childArrayList;

    public Parent(Parcel in) {
        title = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a null list written there comes
        // back here as null, not empty.
        childArrayList = in.createTypedArrayList(Child.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(childArrayList);
    }


    public static final Creator<Parent> CREATOR = new Creator<Parent>() {
        @Override
        public Parent createFromParcel(Parcel in) {
            return new Parent(in);
        }

        @Override
        public Parent[] newArray(int size) {
            return new Parent[size];
        }
    };

    @Override
    public String toString() {
        return "Parent{" +
                "title='" + title + '\'' +
                ", childArrayList=" + childArrayList +
                '}';
    }
}
