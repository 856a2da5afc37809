package com.pritavex.hsi.model;

import java.io.Serializable;

/**
 * Not Parcelable, so a Parcel carries it as a Serializable; only friendId and friendName have
 * getters.
 */
public class ReceivedRequestsItem implements Serializable {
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
