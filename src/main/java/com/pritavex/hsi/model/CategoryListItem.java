/*
 * Parcelable pairing a category name and id with a list of ItemsItem entries. The list is written
 * with writeList and read back with readList using ItemsItem's class loader, so each element is
 * stored with its type and rebuilt from it. Parcel order is name, list, then id, which differs
 * from the field declaration order but matches between both methods.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryListItem implements Parcelable {
    private int categoryId;
    private String Category;
    private List<ItemsItem> items;

    public CategoryListItem(Parcel in) {
        Category = in.readString();
        // A fresh list is filled here, so items is never null after unparcelling; a null list
        // arrives as empty.
        items = new ArrayList<>();
        in.readList(items,ItemsItem.class.getClassLoader());
        categoryId = in.readInt();
    }

    public static final Creator<CategoryListItem> CREATOR = new Creator<CategoryListItem>() {
        @Override
        public CategoryListItem createFromParcel(Parcel in) {
            return new CategoryListItem(in);
        }

        @Override
        public CategoryListItem[] newArray(int size) {
            return new CategoryListItem[size];
        }
    };

    public String getCategory(){
        return Category;
    }

    /**
     * Returns the live list, so callers' changes to it change this object.
     */
    public List<ItemsItem> getItems(){
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Category);
        dest.writeList(items);
        // categoryId goes last to match the constructor's read order, not the field order.
        dest.writeInt(categoryId);
    }

    @Override
    public String toString() {
        return
                "CategoryListItem{" +
                        "Category = '" + Category + '\'' +
                        ",items = '" + items + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        "}";
    }
}
