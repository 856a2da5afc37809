/*
 * Holds one category item as a mutable record with the same core fields as UpdateCategoriesitems
 * plus templateid. One positional constructor fills every public field, three getters expose the
 * save flag, the category id and the template id, and toString renders the whole state.
 */
package com.pritavex.hsi.model.commonmodel;

import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;

import java.util.List;

/**
 * equals and hashCode are not overridden, so instances compare by identity; grouping items by
 * category or template means comparing getCategoryId and getTemplateid values explicitly.
 */
public class MergeUpdateCategoriesitems {
    public int ItemId;

    public String Url;

    public String improvementFlag;
    public String Comments;

    public String ItemDescription;

    /**
     * The constructor always replaces these four null list initializers, so a null list can come
     * only from the caller.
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

    public double Weight;

    public String ItemName;

    public String Version;

    public String IconUrl;

    public String Categoryname;

    public boolean save;

    /**
     * This is the one field the class adds over UpdateCategoriesitems; it is set in the
     * constructor and read through getTemplateid.
     */
    public int templateid;

    public boolean isnew;



    /**
     * Parameters follow the same order as the other item constructors up to save, with templateid
     * appended last. Many neighbouring parameters share a type, so a misordered argument still
     * compiles. Lists are kept by reference, not copied.
     */
    public MergeUpdateCategoriesitems(boolean isnew, int itemId, List<helpList> helpList, boolean isAllFriends, boolean isAssist, String url, boolean isPrivate, String improvementFlag, double relevance, String comments, List<historyList> historyList, int currentState, String itemDescription, boolean isShare, int itemOrder, List<CScoreList> scoreList, List<shareList> shareList, boolean isEdit, boolean noShow, int categoryId, double gapScorePercentage, boolean selected, boolean isCloseFriends, String notes, boolean isDeleted, double weight, String itemName, String version, String iconUrl, String categoryname, boolean save, int templateid) {
        // Only names that match a parameter exactly, such as isnew, need this.; the capitalised
        // fields differ from their parameters by case.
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
        this.templateid = templateid;
    }

    /**
     * With no setter, the save flag changes only when the public field is written directly.
     */
    public boolean isSave() {
        return save;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public int getTemplateid() {
        return templateid;
    }

    @Override
    public String toString() {
        // Prints fields in constructor order, ending with templateid. Strings are single-quoted,
        // so a null one shows as 'null'.
        return "MergeUpdateCategoriesitems{" +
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
                ", templateid=" + templateid +
                '}';
    }
}
