/*
 * Records whether an item with an int id is shared with a friend who has a string id, and carries
 * those three values through a Parcel. It can be built directly from the values or rebuilt from a
 * Parcel. Both paths use the order friend id, item id, share flag.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareFriendWithItems implements Parcelable {
    public String FriendId;
    public int ItemId;
    public boolean  IsShare;

    public ShareFriendWithItems(Parcel in) {
        FriendId = in.readString();
        ItemId = in.readInt();
        // The share flag arrives as one byte; any nonzero value reads as true.
        IsShare = in.readByte() != 0;
    }

    /**
     * Fills the same three fields the Parcel constructor reads, in the same order.
     */
    public ShareFriendWithItems(String friendId, int itemId, boolean isShare) {
        FriendId = friendId;
        ItemId = itemId;
        IsShare = isShare;
    }

    public static final Creator<ShareFriendWithItems> CREATOR = new Creator<ShareFriendWithItems>() {
        @Override
        public ShareFriendWithItems createFromParcel(Parcel in) {
            return new ShareFriendWithItems(in);
        }

        @Override
        public ShareFriendWithItems[] newArray(int size) {
            return new ShareFriendWithItems[size];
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
        dest.writeByte((byte) (IsShare ? 1 : 0));
    }

    @Override
    public String toString() {
        return "ShareFriendWithItems{" +
                "FriendId='" + FriendId + '\'' +
                ", ItemId=" + ItemId +
                ", IsShare=" + IsShare +
                '}';
    }
}
