/*
 * Holds one item inside a Categories entry: its id, name, text fields, owning category id, icon
 * address and two default double values. It is Parcelable, so Categories can write its item list
 * with writeTypedList and read it back with createTypedArrayList. Writing and reading follow one
 * fixed field order, and toString prints every field.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Categoriesitems implements Parcelable {
    /**
     * Categories calls this once per element when it rebuilds its categoriesItems list from a
     * parcel.
     */
    public static final Creator<Categoriesitems> CREATOR = new Creator() {
        public Categoriesitems createFromParcel(Parcel in) {
            return new Categoriesitems(in);
        }

        public Categoriesitems[] newArray(int size) {
            return new Categoriesitems[size];
        }
    };
    /**
     * The category id is spelled Categoryid here, unlike CategoryId in Categories, so code that
     * reads both must use each spelling.
     */
    public int Categoryid;
    public String Comments;
    public String Description;
    public double DefaultRelevance;
    public double DefaultScore;
    public java.lang.String IconUrl;
    public int ItemId;
    public String ItemName;
    public String Url;
    public String Version;

    public Categoriesitems(int itemId, String itemName, String description, String version, String comments, String url, int categoryid, java.lang.String iconUrl, double defaultRelevance, double defaultScore) {
        this.ItemId = itemId;
        this.ItemName = itemName;
        this.Description = description;
        this.Version = version;
        this.Comments = comments;
        this.Url = url;
        this.Categoryid = categoryid;
        this.IconUrl = iconUrl;
        this.DefaultRelevance = defaultRelevance;
        this.DefaultScore = defaultScore;
    }

    /**
     * Must mirror writeToParcel field for field: two ints, six strings and two doubles in the
     * order ItemId, ItemName, Description, Version, Comments, Url, Categoryid, IconUrl,
     * DefaultRelevance, DefaultScore. Reading a double where a string was written would leave
     * every later field wrong.
     */
    public Categoriesitems(Parcel in) {
        this.ItemId = in.readInt();
        this.ItemName = in.readString();
        this.Description = in.readString();
        this.Version = in.readString();
        this.Comments = in.readString();
        this.Url = in.readString();
        this.Categoryid = in.readInt();
        this.IconUrl = in.readString();
        this.DefaultRelevance = in.readDouble();
        this.DefaultScore = in.readDouble();
    }

    @Override
    public String toString() {
        return "Categoriesitems{" +
                "ItemId=" + ItemId +
                ", ItemName='" + ItemName + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Url='" + Url + '\'' +
                ", Categoryid=" + Categoryid +
                ", IconUrl='" + IconUrl + '\'' +
                ", DefaultRelevance=" + DefaultRelevance +
                ", DefaultScore=" + DefaultScore +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ItemId);
        dest.writeString(ItemName);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Comments);
        dest.writeString(Url);
        dest.writeInt(Categoryid);
        dest.writeString(IconUrl);
        dest.writeDouble(DefaultRelevance);
        dest.writeDouble(DefaultScore);
    }
}
