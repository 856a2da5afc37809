/*
 * Holds a help item's numeric id and name and moves them through an Android Parcel via CREATOR.
 * Both values are exposed only through read-only getters.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpItem implements Parcelable {
    private int itemId;
    private String itemName;

    public HelpItem(Parcel in) {
        // The int id is read before the name string, matching writeToParcel. A parcel written in
        // any other order yields a wrong id and name.
        itemId = in.readInt();
        itemName = in.readString();
    }

    public static final Creator<HelpItem> CREATOR = new Creator<HelpItem>() {
        @Override
        public HelpItem createFromParcel(Parcel in) {
            return new HelpItem(in);
        }

        @Override
        public HelpItem[] newArray(int size) {
            return new HelpItem[size];
        }
    };

    public int getItemId() {
        return itemId;
    }

    public String getItemName()
    {
        return itemName;
    }

    @Override
    public String toString()
    {
        return
                "HelpItem{" +
                        "itemId = '" + itemId + '\'' +
                        ",itemName = '" + itemName + '\'' +
                        "}";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(itemId);
        dest.writeString(itemName);
    }

}
