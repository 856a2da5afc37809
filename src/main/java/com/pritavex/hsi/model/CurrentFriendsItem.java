/*
 * Parcelable record for one friend. It holds a name and email, an id, share and help flags, a
 * trouble flag, profile url, role id and role name, a last-updated string, a list of untyped help
 * items and a list of CategoryListItem entries. The Parcel constructor and writeToParcel handle
 * the same thirteen values in the same order. Booleans travel as one byte each, and both lists use
 * writeList and readList so their elements carry their types. Objects made with the no-arg
 * constructor start empty and are filled through the setters.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CurrentFriendsItem implements Parcelable {
private String friendName;
private boolean UserShareData;
private boolean FrinedsShareData;
private boolean isHelp;
private List<Object> helpItemList;
private String friendEmail;
private String friendId;
private List<CategoryListItem> categoryList;
private String lastUpdatedOn;

    public boolean isTrouble() {
        return isTrouble;
    }

    public void setTrouble(boolean trouble) {
        isTrouble = trouble;
    }

    /**
     * Declared after its accessors; where a field is declared has no effect on parcel order, which
     * the constructor and writeToParcel alone fix.
     */
    private boolean isTrouble;

    private String ProfileUrl;
    private int  FriendroleId;
    private String Friendrole;

    /**
     * Leaves strings and both lists null, every flag false and FriendroleId 0 until the setters
     * are called.
     */
    public CurrentFriendsItem(){

    }

    public CurrentFriendsItem(Parcel in) {
        friendName = in.readString();
        UserShareData = in.readByte() != 0;
        FrinedsShareData = in.readByte() != 0;
        isHelp = in.readByte() != 0;
        // Both lists are created fresh before readList fills them, so after unparcelling neither
        // is null even if null was written.
        helpItemList = new ArrayList<>();
        in.readList(helpItemList, Object.class.getClassLoader());
        friendEmail = in.readString();
        friendId = in.readString();
        categoryList = new ArrayList<>();
        // CategoryListItem's loader lets each nested category element be rebuilt with its own
        // parcel code.
        in.readList(categoryList,CategoryListItem.class.getClassLoader());
        lastUpdatedOn = in.readString();
        isTrouble = in.readByte() != 0;
        ProfileUrl = in.readString();
        FriendroleId = in.readInt();
        Friendrole = in.readString();
    }

    public static final Creator<CurrentFriendsItem> CREATOR = new Creator<CurrentFriendsItem>() {
        @Override
        public CurrentFriendsItem createFromParcel(Parcel in) {
            return new CurrentFriendsItem(in);
        }

        @Override
        public CurrentFriendsItem[] newArray(int size) {
            return new CurrentFriendsItem[size];
        }
    };

    /**
     * Returns the live list, which is null for an object built with the no-arg constructor and
     * never unparcelled.
     */
    public List<CategoryListItem> getCategoryList() {
        return categoryList;
    }

    public String getFriendId() {
        return friendId;
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(friendName);
        dest.writeByte((byte) (UserShareData ? 1 : 0));
        dest.writeByte((byte) (FrinedsShareData ? 1 : 0));
        dest.writeByte((byte) (isHelp ? 1 : 0));
        // writeList stores each element with its type; a null list is written so it later reads
        // back as empty.
        dest.writeList(helpItemList);
        dest.writeString(friendEmail);
        dest.writeString(friendId);
        dest.writeList(categoryList);
        dest.writeString(lastUpdatedOn);
        dest.writeByte((byte) (isTrouble ? 1 : 0));
        dest.writeString(ProfileUrl);
        dest.writeInt(FriendroleId);
        dest.writeString(Friendrole);

    }
    /**
     * Both lists print through their elements' toString, so categoryList expands every nested
     * category and its items.
     */
    @Override
    public String toString() {
        return
                "UserList{" +
                        "friendName = '" + friendName + '\'' +
                        ",UserShareData = '" + UserShareData + '\'' +
                        ",FrinedsShareData = '" + FrinedsShareData + '\'' +
                        ",isHelp = '" + isHelp + '\'' +
                        ",helpItemList = '" + helpItemList + '\'' +
                        ",friendEmail = '" + friendEmail + '\'' +
                        ",friendId = '" + friendId + '\'' +
                        ",categoryList = '" + categoryList + '\'' +
                        ",lastUpdatedOn = '" + lastUpdatedOn + '\'' +
                        ",isTrouble = '" + isTrouble + '\'' +
                        ",ProfileUrl = '" + ProfileUrl + '\'' +
                        ",FriendroleId = '" + FriendroleId + '\'' +
                        ",Friendrole = '" + Friendrole + '\'' +
                        "}";
    }
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public boolean isFrinedsShareData() {
        return FrinedsShareData;
    }

    public boolean isHelp() {
        return isHelp;
    }


    public void setHelp(boolean help) {
        isHelp = help;
    }


    public String getProfileUrl() {
        return ProfileUrl;
    }

    public int getFriendroleId() {
        return FriendroleId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendrole() {
        return Friendrole;
    }

    public void setFriendrole(String friendrole) {
        Friendrole = friendrole;
    }

    public void setFriendroleId(int friendroleId) {
        FriendroleId = friendroleId;
    }

}
