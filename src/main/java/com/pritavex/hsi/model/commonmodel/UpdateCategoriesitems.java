/*
 * Holds one category item as a mutable record: a single positional constructor copies each
 * argument into the matching public field, and toString renders them all. It declares no
 * accessors, so every read or write goes straight to the fields. It has the same core fields as
 * the other two item classes here, but neither templateid nor the position ints.
 */
package com.pritavex.hsi.model.commonmodel;

import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;

import java.util.List;

/**
 * Without equals or hashCode overrides, instances compare by identity, so items with equal field
 * values stay separate in sets and maps.
 */
public class UpdateCategoriesitems {
    public int ItemId;

    public String Url;

    public String improvementFlag;
    public String Comments;

    public String ItemDescription;

    /**
     * The constructor always overwrites these null list initializers, so a list field is null only
     * when the caller passed null.
     */
    public List<helpList> helpList = null;

    public boolean IsAllFriends;

    public boolean IsAssist;

    public boolean IsPrivate;

    public double relevance;

    public List<historyList> historyList = null;

    public int currentState;

    public boolean IsShare;

    public int ItemOrder;

    public List<CScoreList> scoreList = null;

    public List<shareList> shareList = null;

    public boolean IsEdit;

    public boolean noShow;

    public int CategoryId;

    public double GapScorePercentage;

    public boolean selected;

    public boolean IsCloseFriends;

    public String Notes;

    public boolean IsDeleted;

    /**
     * Weight and the other numbers are stored exactly as given; the constructor checks no argument
     * for range or null.
     */
    public double Weight;

    public String ItemName;

    public String Version;

    public String IconUrl;

    public String Categoryname;

    public boolean save;


    public boolean isnew;



    /**
     * Arguments are positional and follow the same order as the other two item constructors up to
     * save. Many neighbouring parameters share a type, such as runs of booleans, so a misplaced
     * argument usually still compiles. Lists are held by reference, not copied, so the caller's
     * later edits show here.
     */
    public UpdateCategoriesitems(boolean isnew, int itemId, List<helpList> helpList, boolean isAllFriends, boolean isAssist, String url, boolean isPrivate, String improvementFlag, double relevance, String comments, List<historyList> historyList, int currentState, String itemDescription, boolean isShare, int itemOrder, List<CScoreList> scoreList, List<shareList> shareList, boolean isEdit, boolean noShow, int categoryId, double gapScorePercentage, boolean selected, boolean isCloseFriends, String notes, boolean isDeleted, double weight, String itemName, String version, String iconUrl, String categoryname, boolean save) {
        // this. is required where the parameter name is identical to the field; fields like ItemId
        // differ in case from itemId, so the bare name already means the field.
        this.isnew = isnew;
        ItemId = itemId;
        this.helpList = helpList;
        IsAllFriends = isAllFriends;
        IsAssist = isAssist;
        Url = url;
        IsPrivate = isPrivate;
        this.improvementFlag = improvementFlag;
        this.relevance = relevance;
        Comments = comments;
        this.historyList = historyList;
        this.currentState = currentState;
        ItemDescription = itemDescription;
        IsShare = isShare;
        ItemOrder = itemOrder;
        this.scoreList = scoreList;
        this.shareList = shareList;
        IsEdit = isEdit;
        this.noShow = noShow;
        CategoryId = categoryId;
        GapScorePercentage = gapScorePercentage;
        this.selected = selected;
        IsCloseFriends = isCloseFriends;
        Notes = notes;
        IsDeleted = isDeleted;
        Weight = weight;
        ItemName = itemName;
        Version = version;
        IconUrl = iconUrl;
        Categoryname = categoryname;
        this.save = save;
    }



    @Override
    public String toString() {
        // Output ends with save, the last field this class declares. Strings are single-quoted, so
        // a null one prints as 'null', and lists print through their own toString.
        return "UpdateCategoriesitems{" +
                "isnew=" + isnew +
                ", ItemId=" + ItemId +
                ", helpList=" + helpList +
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
                ", Notes='" + Notes + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", Weight=" + Weight +
                ", ItemName='" + ItemName + '\'' +
                ", Version='" + Version + '\'' +
                ", IconUrl='" + IconUrl + '\'' +
                ", Categoryname='" + Categoryname + '\'' +
                ", save=" + save +
                '}';
    }

}
