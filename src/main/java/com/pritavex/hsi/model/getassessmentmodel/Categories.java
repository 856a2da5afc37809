/*
 * Holds one assessment category and its list of Categoriesitems, and makes it Parcelable so
 * Android can pass it between components. writeToParcel and the Parcel constructor form a pair:
 * the id, five strings and the item list go out and come back in one fixed order.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Categories implements Parcelable {
    /**
     * Used by Parcel.createTypedArrayList in templates to rebuild each Categories from its own
     * slice of the parcel.
     */
    public static final Creator<Categories> CREATOR = new Creator() {
        public Categories createFromParcel(Parcel in) {
            return new Categories(in);
        }

        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };
    public String Category;
    public int CategoryId;
    public String Comments;
    public String Description;
    public String Url;
    public String Version;
    public List<Categoriesitems> categoriesItems;

    public Categories(int categoryId, String category, String description, String version, String comments, String url, List<Categoriesitems> categoriesItems) {
        this.CategoryId = categoryId;
        this.Category = category;
        this.Description = description;
        this.Version = version;
        this.Comments = comments;
        this.Url = url;
        this.categoriesItems = categoriesItems;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read. A null item list written by writeTypedList comes back as
     * null here.
     */
    public Categories(Parcel in) {
        this.CategoryId = in.readInt();
        this.Category = in.readString();
        this.Description = in.readString();
        this.Version = in.readString();
        this.Comments = in.readString();
        this.Url = in.readString();
        this.categoriesItems = in.createTypedArrayList(Categoriesitems.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CategoryId);
        dest.writeString(Category);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Comments);
        dest.writeString(Url);
        dest.writeTypedList(categoriesItems);
    }
}
