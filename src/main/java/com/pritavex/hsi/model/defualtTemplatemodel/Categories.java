/*
 * Holds one category of a template (id, name, description, version, comments, url and its list of
 * Categoriesitems) and moves it through Android Parcels. The Parcel constructor must read in the
 * order writeToParcel writes: the int id, four strings, the item list, then the url. Templates
 * keeps instances of this class in its own parceled list.
 */
package com.pritavex.hsi.model.defualtTemplatemodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/*Model Class for Default Categories*/
public class Categories implements Parcelable {

    private int CategoryId;
    private String Category;
    private String Description;
    private String Version;
    private String Comments;
    private java.util.List<Categoriesitems> Categoriesitems;
    private String Url;

    public Categories(Parcel in) {
        CategoryId = in.readInt();
        Category = in.readString();
        Description = in.readString();
        Version = in.readString();
        Comments = in.readString();
        Categoriesitems = new ArrayList<>();
        // The class loader lets Parcel find the CREATOR of each Categoriesitems element that
        // writeList wrote.
        in.readList(Categoriesitems,Categoriesitems.class.getClassLoader());
        Url = in.readString();
    }

    public static final Creator<Categories> CREATOR = new Creator<Categories>() {
        @Override
        public Categories createFromParcel(Parcel in) {
            return new Categories(in);
        }

        @Override
        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };

    /**
     * Returns the stored list itself, so a caller that changes it changes this category.
     */
    public java.util.List<Categoriesitems> getCategoriesitems() {
        return Categoriesitems;
    }

    public String getCategory() {
        return Category;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Categories{" +
                "CategoryId=" + CategoryId +
                ", Category='" + Category + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Categoriesitems=" + Categoriesitems +
                ", Url='" + Url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CategoryId);
        dest.writeString(Category);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Comments);
        // Each element is written through its own writeToParcel, which nests the items inside this
        // record.
        dest.writeList(Categoriesitems);
        dest.writeString(Url);
    }
}
