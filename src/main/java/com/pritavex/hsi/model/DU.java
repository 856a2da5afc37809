/*
 * Holds one assessment item's data as public mutable fields, with a constructor that fills every
 * field at once and a toString that prints each field for logging or debugging. An item carries
 * descriptive text and links, sharing and visibility flags, ordering and category numbers, a gap
 * percentage, a weight and relevance, and four lists of related records for scores, help, sharing
 * and history. No value is checked or derived here. Callers read and write the fields directly.
 */
package com.pritavex.hsi.model;

import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;

import java.util.List;

public class DU {

    public boolean IsAllFriends;
    public boolean IsAssist;
    public String Url;
    public boolean IsPrivate;
    public String improvementFlag;
    public double relevance;
    public String Comments;
    public int currentState;
    public String ItemDescription;
    public boolean IsShare;
    public int ItemOrder;
    public boolean IsEdit;
    public boolean noShow;
    public int CategoryId;
    public int GapScorePercentage;
    /**
     * The false initializer is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    public boolean selected = false;
    public boolean IsCloseFriends;
    public String Notes;
    public boolean IsDeleted;
    public double Weight;
    public String ItemName;
    public String Version;
    public int ItemId;
    public String IconUrl;
    public String categoryname;

    public boolean isnew;

    public boolean save;

    /**
     * The four lists are stored exactly as passed in, without copying, so later changes a caller
     * makes to them show up through this object. Any of them may be null, since the constructor
     * does not check its arguments.
     */
    public List<CScoreList> scoreList;

    public List<helpList> helpList;

    public List<shareList> shareList;

    public List<historyList> historyList;

    /**
     * Parameters do not follow the field declaration order: helpList comes first and categoryname
     * last. A positional call must match this list exactly. Many neighbouring parameters share a
     * type, such as the booleans isEdit and noShow, so swapping two of them still compiles and
     * quietly stores each value in the wrong field.
     */
    public DU(List<com.pritavex.hsi.model.postassessmentmodel.helpList> helpList, boolean isAllFriends, boolean isAssist, String url, boolean isPrivate, String improvementFlag, double relevance, String comments, List<historyList> historyList, int currentState, String itemDescription, boolean isShare, int itemOrder, List<CScoreList> scoreList, List<com.pritavex.hsi.model.postassessmentmodel.shareList> shareList, boolean isEdit, boolean noShow, int categoryId, int gapScorePercentage, boolean selected, boolean isCloseFriends, boolean isnew, String notes, boolean isDeleted, double weight, String itemName, String version, int itemId, String iconUrl, boolean save, String categoryname) {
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
        this.isnew = isnew;
        Notes = notes;
        IsDeleted = isDeleted;
        Weight = weight;
        ItemName = itemName;
        Version = version;
        ItemId = itemId;
        IconUrl = iconUrl;
        this.save = save;
        this.categoryname = categoryname;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers, booleans and lists are not. A
        // null string prints as null inside the quotes, and each list prints through its own
        // toString.
        return "DU{" +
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
                ", save=" + save +
                ", categoryname='" + categoryname + '\'' +
                '}';
    }
}
