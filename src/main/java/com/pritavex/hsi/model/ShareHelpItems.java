/*
 * Records whether an item with an int id is marked for help with a friend who has a string id, and
 * carries those three values through a Parcel. It can be built directly or rebuilt from a Parcel.
 * Both use the order friend id, item id, help flag.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareHelpItems implements Parcelable {
    public String FriendId;
    public int ItemId;
    public boolean IsHelp;

    public ShareHelpItems(Parcel in) {
        FriendId = in.readString();
        ItemId = in.readInt();
        // The help flag arrives as one byte; any nonzero value reads as true.
        IsHelp = in.readByte() != 0;
    }

    public ShareHelpItems(String friendId, int itemId, boolean isHelp) {
        FriendId = friendId;
        ItemId = itemId;
        IsHelp = isHelp;
    }

    public static final Creator<ShareHelpItems> CREATOR = new Creator<ShareHelpItems>() {
        @Override
        public ShareHelpItems createFromParcel(Parcel in) {
            return new ShareHelpItems(in);
        }

        @Override
        public ShareHelpItems[] newArray(int size) {
            return new ShareHelpItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FriendId);
        dest.writeInt(ItemId);
        // Writes true as 1 and false as 0, the last value in the order the Parcel constructor
        // reads back.
        dest.writeByte((byte) (IsHelp ? 1 : 0));
    }

    @Override
    public String toString() {
        return "ShareHelpItems{" +
                "FriendId='" + FriendId + '\'' +
                ", ItemId=" + ItemId +
                ", IsHelp=" + IsHelp +
                '}';
    }
}
