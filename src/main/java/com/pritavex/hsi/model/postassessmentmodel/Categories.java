/*
 * Holds a category record as a Parcelable: user id, name, order, new and public flags, id,
 * progress, template id and a list of Categoriesitems. Templates carries these records in its own
 * list. The fields are public and also exposed through getters, and only the item list has a
 * setter. The Parcel constructor and writeToParcel use the same order: Userid, category,
 * categoryOrder, isnew, categoryId, isPublic, progress, templateid, then the list.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Categories implements Parcelable {

    public String Userid;
    public String category;
    public int categoryOrder;
    public boolean isnew;
    public int categoryId;
    public boolean isPublic;
    public int progress;
    public int templateid;
    public List<Categoriesitems> Categoriesitems;

    /**
     * Leaves the list null. writeList writes that as a null marker, which the Parcel constructor
     * reads back as an empty list.
     */
    public Categories() {

    }

    public Categories(String userid, String category, int categoryOrder, boolean isnew, int categoryId, boolean isPublic, int progress, int templateid, List<Categoriesitems> categoriesitems) {
        Userid = userid;
        this.category = category;
        this.categoryOrder = categoryOrder;
        this.isnew = isnew;
        this.categoryId = categoryId;
        this.isPublic = isPublic;
        this.progress = progress;
        this.templateid = templateid;
        Categoriesitems = categoriesitems;
    }

    public Categories(Parcel in) {
        Userid = in.readString();
        category = in.readString();
        categoryOrder = in.readInt();
        // Booleans are written as 1 or 0, and any nonzero byte reads as true.
        isnew = in.readByte() != 0;
        categoryId = in.readInt();
        isPublic = in.readByte() != 0;
        progress = in.readInt();
        templateid = in.readInt();
        // A fresh list is filled by readList, so a list written as null comes back empty rather
        // than null. The class loader of Categoriesitems is used to rebuild each element.
        Categoriesitems = new ArrayList();
        in.readList(Categoriesitems, Categoriesitems.class.getClassLoader());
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

    public String getUserid() {
        return Userid;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryOrder() {
        return categoryOrder;
    }

    public boolean isNew() {
        return isnew;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public int getProgress() {
        return progress;
    }

    public int getTemplateid() {
        return templateid;
    }

    public List<Categoriesitems> getCategoriesitems() {
        return Categoriesitems;
    }

    /**
     * Stores the given reference as is, so this object and the caller share one list.
     */
    public void setCategoriesitems(List<Categoriesitems> categoriesitems) {
        Categoriesitems = categoriesitems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Userid);
        dest.writeString(category);
        dest.writeInt(categoryOrder);
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeInt(categoryId);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(templateid);
        // writeList writes the element count and tags each element with its value type. readList
        // in the Parcel constructor uses those tags to rebuild the elements.
        dest.writeList(Categoriesitems);
    }

    @Override
    public String toString() {
        return "Categories{" +
                "Userid='" + Userid + '\'' +
                ", category='" + category + '\'' +
                ", categoryOrder=" + categoryOrder +
                ", isnew=" + isnew +
                ", categoryId=" + categoryId +
                ", isPublic=" + isPublic +
                ", progress=" + progress +
                ", templateid=" + templateid +
                ", Categoriesitems=" + Categoriesitems +
                '}';
    }

}
