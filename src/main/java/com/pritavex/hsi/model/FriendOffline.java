/*
 * Carries a user's friend data through an Android Parcel. The data covers current friends,
 * requests, roles and other lists, plus a user id and a status flag, using the same field order
 * and byte layout as FriendList. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. errorMessage is skipped in both directions and is null after
 * unparcelling. Only currentFriends has a getter.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FriendOffline implements Parcelable {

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
        // Hands out the stored list, not a copy. Edits made by the caller change this object's
        // state.
        return currentFriends;
    }

 	private String userId;


 	private List<Object> sentRequests;

 	private boolean status;

    public FriendOffline(Parcel in) {
        // supportFriendList is created at its declaration, so it is filled in place without a
        // fresh allocation.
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
        // createTypedArrayList builds a new list from the parcel, instead of filling a pre-made
        // one. A null list written by writeTypedList therefore comes back as null here rather than
        // as an empty list.
        currentFriends = in.createTypedArrayList(CurrentFriendsItem.CREATOR);
        userId = in.readString();
        sentRequests = new ArrayList<>();
        in.readList(sentRequests,Object.class.getClassLoader());
        // The status byte is 1 for true and 0 for false; any non-zero value reads as true.
        status = in.readByte() != 0;
    }

    public static final Creator<FriendOffline> CREATOR = new Creator<FriendOffline>() {
        @Override
        public FriendOffline createFromParcel(Parcel in) {
            return new FriendOffline(in);
        }

        @Override
        public FriendOffline[] newArray(int size) {
            return new FriendOffline[size];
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
