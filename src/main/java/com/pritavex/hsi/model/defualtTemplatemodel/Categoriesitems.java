/*
 * Describes a single item inside a category and carries it through Android Parcels. Its fields are
 * an id, a name, text fields, the owning category's id and name, an icon url, a default relevance
 * and a default score. The Parcel constructor and writeToParcel walk the same eleven fields in the
 * same order. Categories stores these objects in a list and parcels them through that list.
 * Getters expose only some fields; Categoryid, IconUrl and Categoryname are read only by toString
 * and the parcel code.
 */
package com.pritavex.hsi.model.defualtTemplatemodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Categoriesitems implements Parcelable {

    private int ItemId;
    private String ItemName;
    private String Description;
    private String Version;
    private String Comments;
    private String Url;
    private int Categoryid;
    private String IconUrl;
    private double DefaultRelevance;
    private int DefaultScore;
    private String Categoryname;

    /**
     * Reads must match writeToParcel one for one in order and type. For example, swapping the
     * readInt for Categoryid with the readDouble for DefaultRelevance would shift and misread
     * every later field.
     */
    public Categoriesitems(Parcel in) {
        ItemId = in.readInt();
        ItemName = in.readString();
        Description = in.readString();
        Version = in.readString();
        Comments = in.readString();
        Url = in.readString();
        Categoryid = in.readInt();
        IconUrl = in.readString();
        DefaultRelevance = in.readDouble();
        DefaultScore = in.readInt();
        Categoryname = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild each item when it sits inside a Categories list.
     */
    public static final Creator<Categoriesitems> CREATOR = new Creator<Categoriesitems>() {
        @Override
        public Categoriesitems createFromParcel(Parcel in) {
            return new Categoriesitems(in);
        }

        @Override
        public Categoriesitems[] newArray(int size) {
            return new Categoriesitems[size];
        }
    };

    public String getComments() {
        return Comments;
    }

    public double getDefaultRelevance() {
        return DefaultRelevance;
    }

    public int getDefaultScore() {
        return DefaultScore;
    }

    public String getDescription() {
        return Description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getUrl() {
        return Url;
    }

    public String getVersion() {
        return Version;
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
                ", Categoryname='" + Categoryname + '\'' +
                '}';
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
        // DefaultRelevance is sent as a full double, while DefaultScore goes as an int.
        dest.writeDouble(DefaultRelevance);
        dest.writeInt(DefaultScore);
        dest.writeString(Categoryname);
    }
}
