/*
 * Parcelable record for one item. It holds an id, a name, an order, relevance, a weight, a
 * current-state int, several boolean flags and text fields for notes, version, comments and url.
 * The Parcel constructor and writeToParcel handle the same nineteen fields in the same order, each
 * boolean as one byte (1 or 0, any nonzero read as true). Categories nests lists of these through
 * CREATOR. Weight is the only value with a getter here, and the static weightsorter comparator
 * uses it to sort items.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Categoriesitems implements Parcelable {

private boolean isnew;
private int ItemId;
private String ItemName;
private int ItemOrder;
private double relevance;
private boolean selected;

private int currentState;

private boolean IsShare;
private boolean IsAssist;
private double Weight;

private boolean noShow;

private String improvementFlag;

private boolean IsDeleted;
private String ItemDescription;

    private String Notes;

    private String Version;

    private String Comments;


    private String Url;


    private boolean IsEdit;

    /**
     * Read order must match writeToParcel field for field; inserting a field means adding it at
     * the same position on both sides.
     */
    public Categoriesitems(Parcel in) {
        isnew = in.readByte() != 0;
        ItemId = in.readInt();
        ItemName = in.readString();
        ItemOrder = in.readInt();
        relevance = in.readDouble();
        selected = in.readByte() != 0;
        currentState = in.readInt();
        IsShare = in.readByte() != 0;
        IsAssist = in.readByte() != 0;
        Weight = in.readDouble();
        noShow = in.readByte() != 0;
        improvementFlag = in.readString();
        IsDeleted = in.readByte() != 0;
        ItemDescription = in.readString();
        Notes = in.readString();
        Version = in.readString();
        Comments = in.readString();
        Url = in.readString();
        IsEdit = in.readByte() != 0;
    }

    /**
     * Categories passes this to createTypedArrayList to rebuild its nested item list.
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

    public double getWeight() {
        return Weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nineteen values in fixed order; the doubles relevance and Weight take eight bytes each, so a
     * misplaced read throws off every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeInt(ItemId);
        dest.writeString(ItemName);
        dest.writeInt(ItemOrder);
        dest.writeDouble(relevance);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(currentState);
        dest.writeByte((byte) (IsShare ? 1 : 0));
        dest.writeByte((byte) (IsAssist ? 1 : 0));
        dest.writeDouble(Weight);
        dest.writeByte((byte) (noShow ? 1 : 0));
        dest.writeString(improvementFlag);
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
        dest.writeString(ItemDescription);
        dest.writeString(Notes);
        dest.writeString(Version);
        dest.writeString(Comments);
        dest.writeString(Url);
        dest.writeByte((byte) (IsEdit ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Categoriesitems{" +
                "isnew=" + isnew +
                ", ItemId=" + ItemId +
                ", ItemName='" + ItemName + '\'' +
                ", ItemOrder=" + ItemOrder +
                ", relevance=" + relevance +
                ", selected=" + selected +
                ", currentState=" + currentState +
                ", IsShare=" + IsShare +
                ", IsAssist=" + IsAssist +
                ", Weight=" + Weight +
                ", noShow=" + noShow +
                ", improvementFlag='" + improvementFlag + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", ItemDescription='" + ItemDescription + '\'' +
                ", Notes='" + Notes + '\'' +
                ", Version='" + Version + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Url='" + Url + '\'' +
                ", IsEdit=" + IsEdit +
                '}';
    }

    // Orders items by weight, highest first.
    public static Comparator<Categoriesitems> weightsorter = new Comparator<Categoriesitems>() {
        // Returns negative when b1 is heavier, so heavier items sort earlier. For weights 2.5, 4.0
        // and 1.0 the sorted order is 4.0, 2.5, 1.0.
        @Override

        public int compare(Categoriesitems b1, Categoriesitems b2) {

            // Equal weights give 0, so a stable sort such as Collections.sort keeps tied items in
            // their prior order.
            if (b2.getWeight() < b1.getWeight())
                return -1;
            else if (b2.getWeight() == b1.getWeight())
                return 0;
            else
                return 1;
        }
    };
}
