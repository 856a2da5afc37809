/*
 * Describes one friend of the user: identity, email, role and role id, profile url, last-updated
 * text, help and trouble flags, share flags in both directions and two untyped lists. Only id,
 * name, role, profile url, IsHelp and UserShareData have getters. Only IsHelp and UserShareData
 * have setters, so the remaining fields show up only in toString.
 */
package com.pritavex.hsi.model.friendassessmentmodel;

import java.util.List;

public class currentFriends {

    private boolean UserShareData;
    private boolean FrinedsShareData;
    private String friendName;
    private boolean IsHelp;
    private String Friendrole;
    private List<Object> helpItemList;
    private String friendEmail;
    private String friendId;
    private List<Object> categoryList;
    private String lastUpdatedOn;
    private int FriendroleId;
    private boolean IsTrouble;
    private String ProfileUrl;

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendrole() {
        return Friendrole;
    }

    public String getProfileUrl() {
        return ProfileUrl;
    }
    public boolean getIsHelp() {
        return IsHelp;
    }

    public boolean getUserShareData() {
        return UserShareData;
    }

    public void setIsHelp(boolean isHelp) {
        this.IsHelp = isHelp;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is required; without it
     * the assignment would change only the parameter.
     */
    public void setUserShareData(boolean UserShareData) {
        this.UserShareData = UserShareData;
    }


    @Override
    public String toString() {
        return "currentFriends{" +
                "friendName = '" + friendName + '\'' +
                ",UserShareData = '" + UserShareData + '\'' +
                ",FrinedsShareData = '" + FrinedsShareData + '\'' +
                ",IsHelp = '" + IsHelp + '\'' +
                ",helpItemList = '" + helpItemList + '\'' +
                ",friendEmail = '" + friendEmail + '\'' +
                ",friendId = '" + friendId + '\'' +
                ",categoryList = '" + categoryList + '\'' +
                ",lastUpdatedOn = '" + lastUpdatedOn + '\'' +
                ",IsTrouble = '" + IsTrouble + '\'' +
                ",ProfileUrl = '" + ProfileUrl + '\'' +
                ",FriendroleId = '" + FriendroleId + '\'' +
                ",Friendrole = '" + Friendrole + '\'' +
                "}";
    }
}
