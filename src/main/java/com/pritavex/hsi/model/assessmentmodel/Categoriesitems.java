/*
 * Plain data holder for one item within a category: text fields, weight and relevance numbers,
 * order and id values, many boolean flags and several lists, one of them holding ScoreList
 * entries. It has no constructor or logic beyond a toString that lists every field, so callers set
 * the public fields directly.
 */
package com.pritavex.hsi.model.assessmentmodel;

import java.util.List;

public class Categoriesitems {

    public List<String> helpList;

    public boolean IsAllFriends;
    public boolean IsAssist;
    public String Url;
    public boolean IsPrivate;
    public String improvementFlag;
    public double relevance;
    public String Comments;
    /**
     * historyList and shareList are typed List<Object>, so nothing here limits what their elements
     * are, and toString prints each element with its own toString.
     */
    public List<Object> historyList;
    public int currentState;
    public String ItemDescription;
    public boolean IsShare;
    public int ItemOrder;
    public List<ScoreList> scoreList;
    public List<Object> shareList;
    public boolean IsEdit;
    public boolean noShow;
    public int CategoryId;
    public int GapScorePercentage;
    public boolean selected;
    public boolean IsCloseFriends;
    public boolean isnew;
    public String Notes;
    public boolean IsDeleted;
    public double Weight;
    public String ItemName;
    public String Version;
    public int ItemId;
    public String IconUrl;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers, booleans and lists are not, so
        // a null string prints as 'null' with quotes and a null list prints as plain null.
        return "Categoriesitems{" +
                "helpList=" + helpList +
                ", IsAllFriends=" + IsAllFriends +
                ", IsAssist=" + IsAssist +
                ", Url='" + Url + '\'' +
                ", IsPrivate=" + IsPrivate +
                ", improvementFlag='" + improvementFlag + '\'' +
                ", relevance=" + relevance +
                ", Comments='" + Comments + '\'' +
                ", historyList=" + historyList +
                ", currentState=" + currentState +
                ", ItemDescription='" + ItemDescription + '\'' +
                ", IsShare=" + IsShare +
                ", ItemOrder=" + ItemOrder +
                ", scoreList=" + scoreList +
                ", shareList=" + shareList +
                ", IsEdit=" + IsEdit +
                ", noShow=" + noShow +
                ", CategoryId=" + CategoryId +
                ", GapScorePercentage=" + GapScorePercentage +
                ", selected=" + selected +
                ", IsCloseFriends=" + IsCloseFriends +
                ", isnew=" + isnew +
                ", Notes='" + Notes + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", Weight=" + Weight +
                ", ItemName='" + ItemName + '\'' +
                ", Version='" + Version + '\'' +
                ", ItemId=" + ItemId +
                ", IconUrl='" + IconUrl + '\'' +
                '}';
    }
}
