/*
 * Groups a user's friend data: current friends, friend roles, several lists of requests and
 * friends held as plain Objects, an error value, the user id and a status flag. Unlike the
 * template models it is not Parcelable. Values go in only through setters, and the only getter
 * returns currentFriends, so the other fields are read back only through toString.
 */
package com.pritavex.hsi.model.friendassessmentmodel;

import java.util.List;

public class ShareThisItems {

    /**
     * The field names currentFriends and friendRolesList match their element type names; the
     * accessors spell those types out with their full package name.
     */
    private List<currentFriends> currentFriends;
    private List<Object> SupportFriendList;
    private List<friendRolesList> friendRolesList;
    /**
     * Typed as Object, so whatever value is set is kept as is and printed through its own
     * toString.
     */
    private Object errorMessage;
    private List<Object> declinedRequests;
    private List<Object> unfriendedMeList;
    private List<Object> receivedRequests;
    private List<Object> nonRegisteredFriends;
    private String userId;
    private List<Object> sentRequests;
    private boolean status;

    public List<com.pritavex.hsi.model.friendassessmentmodel.currentFriends> getCurrentFriends() {
        return currentFriends;
    }

    public void setCurrentFriends(List<com.pritavex.hsi.model.friendassessmentmodel.currentFriends> currentFriends) {
        this.currentFriends = currentFriends;
    }

    public void setSupportFriendList(List<Object> supportFriendList) {
        this.SupportFriendList = supportFriendList;
    }

    public void setFriendRolesList(List<com.pritavex.hsi.model.friendassessmentmodel.friendRolesList> friendRolesList) {
        this.friendRolesList = friendRolesList;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setDeclinedRequests(List<Object> declinedRequests) {
        this.declinedRequests = declinedRequests;
    }

    public void setUnfriendedMeList(List<Object> unfriendedMeList) {
        this.unfriendedMeList = unfriendedMeList;
    }

    public void setReceivedRequests(List<Object> receivedRequests) {
        this.receivedRequests = receivedRequests;
    }

    public void setNonRegisteredFriends(List<Object> nonRegisteredFriends) {
        this.nonRegisteredFriends = nonRegisteredFriends;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSentRequests(List<Object> sentRequests) {
        this.sentRequests = sentRequests;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Every value, the boolean status and each list included, is wrapped in single quotes.
        // Lists print through their elements' toString, for example as currentFriends{...}
        // entries.
        return
                "ShareThisItems{" +
                        "SupportFriendList = '" + SupportFriendList + '\'' +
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
}
