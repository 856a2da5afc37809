/*
 * Holds a user's friend data: current friends, received and sent requests, declined requests,
 * roles and several other lists, plus a user id and a status flag. It moves this data through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must always be changed together. errorMessage is
 * neither written nor read, and is null after unparcelling. Only currentFriends and
 * receivedRequests can be read from outside.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FriendList implements Parcelable {

    private List<Object> supportFriendList = new ArrayList<>();

 	private List<Object> declinedRequests;

    private List<Object> unfriendedMeList;

    private List<Object> nonRegisteredFriends;

    private List<ReceivedRequestsItem> receivedRequests;

 	private List<FriendRolesListItem> friendRolesList;

 	private Object errorMessage;

    private ArrayList<CurrentFriendsItem> currentFriends;

    //getter method
    public ArrayList<CurrentFriendsItem> getCurrentFriends()
    {
        // Returns the stored list itself, so a caller that edits it changes this object's state.
        return currentFriends;
    }

 	private String userId;


 	private List<Object> sentRequests;

 	private boolean status;

    public FriendList(Parcel in) {
        // supportFriendList already exists from its declaration, so unlike the lists below it
        // needs no new ArrayList before readList fills it.
        in.readList(supportFriendList,Object.class.getClassLoader());
        declinedRequests = new ArrayList<>();
        in.readList(declinedRequests,Object.class.getClassLoader());
        unfriendedMeList = new ArrayList<>();
        in.readList(unfriendedMeList,Object.class.getClassLoader());
        nonRegisteredFriends = new ArrayList<>();
        in.readList(nonRegisteredFriends,Object.class.getClassLoader());
        receivedRequests = new ArrayList<>();
        in.readList(receivedRequests,ReceivedRequestsItem.class.getClassLoader());
        friendRolesList = new ArrayList<>();
        in.readList(friendRolesList,FriendRolesListItem.class.getClassLoader());

        errorMessage = null;
        currentFriends = new ArrayList<>();
        // currentFriends is read with CurrentFriendsItem.CREATOR to match the writeTypedList call
        // in writeToParcel, instead of through a class loader like the other lists.
        in.readTypedList(currentFriends, CurrentFriendsItem.CREATOR);
        userId = in.readString();
        sentRequests = new ArrayList<>();
        in.readList(sentRequests,Object.class.getClassLoader());
        // Status travels as a single byte. It is written as 1 for true, and any non-zero byte
        // reads back as true.
        status = in.readByte() != 0;
    }

    public List<ReceivedRequestsItem> getReceivedRequests() {
        return receivedRequests;
    }

    public static final Creator<FriendList> CREATOR = new Creator<FriendList>() {
        @Override
        public FriendList createFromParcel(Parcel in) {
            return new FriendList(in);
        }

        @Override
        public FriendList[] newArray(int size) {
            return new FriendList[size];
        }
    };

    @Override
	public String toString(){
		return
			"FriendList{" +
			"supportFriendList = '" + supportFriendList + '\'' + 
			",declinedRequests = '" + declinedRequests + '\'' + 
			",unfriendedMeList = '" + unfriendedMeList + '\'' + 
			",nonRegisteredFriends = '" + nonRegisteredFriends + '\'' + 
			",receivedRequests = '" + receivedRequests + '\'' + 
			",friendRolesList = '" + friendRolesList + '\'' + 
			",errorMessage = '" + errorMessage + '\'' +
                    ",currentFriends = '" + currentFriends + '\'' +
			",userId = '" + userId + '\'' + 
			",sentRequests = '" + sentRequests + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here lines up one-to-one with a read in the constructor. Inserting, removing
        // or reordering a write shifts every later field when the parcel is read back.
        dest.writeList(supportFriendList);
        dest.writeList(declinedRequests);
        dest.writeList(unfriendedMeList);
        dest.writeList(nonRegisteredFriends);
        dest.writeList(receivedRequests);
        dest.writeList(friendRolesList);
        dest.writeTypedList(currentFriends);
        dest.writeString(userId);
        dest.writeList(sentRequests);
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
