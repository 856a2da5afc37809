/*
 * Parcelable category record whose fields are all private and set only by reading a Parcel. It
 * carries a nested list of Categoriesitems. The list is written with writeTypedList and rebuilt
 * with createTypedArrayList through the item class's CREATOR, so each item's own parcel code runs
 * inside this one. Reads and writes cover the same ten fields in the same order, with booleans
 * stored as single bytes.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Categories implements Parcelable {

private int categoryId;
private String category;
private int categoryOrder;
private boolean isPublic;
private int progress;
private int templateid;
private String Userid;
private boolean isnew;
private String description;
private List<Categoriesitems> Categoriesitems;

    public Categories(Parcel in) {
        categoryId = in.readInt();
        category = in.readString();
        categoryOrder = in.readInt();
        isPublic = in.readByte() != 0;
        progress = in.readInt();
        templateid = in.readInt();
        Userid = in.readString();
        isnew = in.readByte() != 0;
        description = in.readString();
        // The field named Categoriesitems hides the class of that name, so the fully qualified
        // name is needed to reach the item CREATOR. A null list written by writeTypedList comes
        // back null.
        Categoriesitems = in.createTypedArrayList(com.pritavex.hsi.model.Categoriesitems.CREATOR);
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
     * The nested list prints through each item's own toString, so output can be long for big
     * categories.
     */
    @Override
    public String toString() {
        return "Categories{" +
                "categoryId=" + categoryId +
                ", category='" + category + '\'' +
                ", categoryOrder=" + categoryOrder +
                ", isPublic=" + isPublic +
                ", progress=" + progress +
                ", templateid=" + templateid +
                ", Userid='" + Userid + '\'' +
                ", isnew=" + isnew +
                ", description='" + description + '\'' +
                ", Categoriesitems=" + Categoriesitems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(category);
        dest.writeInt(categoryOrder);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(templateid);
        dest.writeString(Userid);
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeString(description);
        // Must stay last to match the constructor, which reads the typed list after description.
        dest.writeTypedList(Categoriesitems);
    }
}
