package com.pritavex.hsi.model;

/**
 * Not Parcelable, so it cannot be passed through a Parcel; only friendId and friendName have
 * getters.
 */
public class ReceivedRequestsItem {
    private String friendName;
    private String friendEmail;
    private String friendId;
    private String profileUrl;

    public String getFriendId()
    {
        return friendId;
    }

    public String getFriendName()
    {
        return friendName;
    }

    @Override
    public String toString() {
        return "ReceivedRequestsItem{" +"friendName = '" + friendName + '\'' +
                ",friendEmail = '" + friendEmail + '\'' +
                ",friendId = '" +friendId + '\'' +
                ",profileUrl = '" + profileUrl + '\'' +

                "}";
    }
}
