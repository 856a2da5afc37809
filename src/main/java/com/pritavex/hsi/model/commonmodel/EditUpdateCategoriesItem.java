/*
 * Holds one category item as a mutable record. Its single constructor fills every public field
 * from positional arguments, and getters plus a few setters read and replace those same fields, so
 * direct field access and the accessors share the same storage. A static comparator orders items
 * by Weight, and toString dumps every field for logging. It carries the same core fields as the
 * other two item classes in this package, plus templateid and three position ints, and it is the
 * only one of the three with a sort order.
 */
package com.pritavex.hsi.model.commonmodel;

import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;

import java.util.Comparator;
import java.util.List;

/**
 * No equals or hashCode is declared, so two instances with identical field values compare unequal
 * and count as distinct keys in sets and maps.
 */
public class EditUpdateCategoriesItem {
    public int ItemId;

    public String Url;

    public String improvementFlag;
    public String Comments;

    public String ItemDescription;

    /**
     * The only constructor always overwrites this null initializer, as it does for historyList,
     * scoreList and shareList. The field therefore holds whatever reference the caller passed,
     * which may still be null.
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
     * Weight is the only key sortbyweight reads. setWeight can change it after construction, so a
     * list sorted before that change must be sorted again.
     */
    public double Weight;

    public String ItemName;

    public String Version;

    public String IconUrl;

    public String Categoryname;

    public boolean save;

    public int templateid;

    /**
     * templateposition, parentposition and childposition are set in the constructor, and within
     * this class only toString reads them, since no getters expose them.
     */
    public int templateposition;

    public int parentposition;

    public int childposition;

    public boolean isnew;



    /**
     * Arguments are positional and many share a type, so each call must follow this order exactly
     * (isnew first, then itemId, helpList and so on). Swapping two neighbouring booleans such as
     * isAllFriends and isAssist still compiles and stores the wrong flags. List arguments are kept
     * as references, not copied, so later changes through the caller's list show up here.
     */
    public EditUpdateCategoriesItem(boolean isnew, int itemId, List<helpList> helpList, boolean isAllFriends, boolean isAssist, String url, boolean isPrivate, String improvementFlag, double relevance, String comments, List<historyList> historyList, int currentState, String itemDescription, boolean isShare, int itemOrder, List<CScoreList> scoreList, List<shareList> shareList, boolean isEdit, boolean noShow, int categoryId, double gapScorePercentage, boolean selected, boolean isCloseFriends, String notes, boolean isDeleted, double weight, String itemName, String version, String iconUrl, String categoryname, boolean save, int templateid,int templateposition,int parentposition,int childposition) {
        // this. is needed only where the parameter name equals the field name exactly; fields such
        // as ItemId differ from itemId in case, so the bare name already means the field.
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
        this.templateposition = templateposition;
        this.parentposition = parentposition;
        this.childposition = childposition;

    }

    /**
     * Returns the flag passed first to the constructor; with no setter, it changes only if the
     * public field is written directly.
     */
    public boolean isNew() {
        return isnew;
    }


    public int getItemId() {
        return ItemId;
    }

    public String getImprovementFlag() {
        return improvementFlag;
    }

    public void setImprovementFlag(String improvementFlag) {
        this.improvementFlag = improvementFlag;
    }

    public boolean isAllFriends() {
        return IsAllFriends;
    }

    public boolean isAssist() {
        return IsAssist;
    }

    public String getUrl() {
        return Url;
    }

    public boolean isPrivate() {
        return IsPrivate;
    }

    public double getRelevance() {
        return relevance;
    }

    public void setRelevance(double relevance) {
        this.relevance = relevance;
    }

    public String getComments() {
        return Comments;
    }

    public boolean isShare() {
        return IsShare;
    }

    public String getItemDescription() {
        return ItemDescription;
    }


    public int getItemOrder() {
        return ItemOrder;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this item's
     * scores.
     */
    public List<CScoreList> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<CScoreList> scoreList) {
        this.scoreList = scoreList;
    }

    public boolean isEdit() {
        return IsEdit;
    }

    public boolean isNoShow() {
        return noShow;
    }

    public double getGapScorePercentage() {
        return GapScorePercentage;
    }

    public void setGapScorePercentage(double gapScorePercentage) {
        GapScorePercentage = gapScorePercentage;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCloseFriends() {
        return IsCloseFriends;
    }

    public String getNotes() {
        return Notes;
    }


    public boolean isDeleted() {
        return IsDeleted;
    }

    public double getWeight() {
        return Weight;
    }


    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getItemName() {
        return ItemName;
    }


    public String getVersion() {
        return Version;
    }


    public String getIconUrl() {
        return IconUrl;
    }


    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    // Sorts by weight, heaviest first
    public static Comparator<EditUpdateCategoriesItem> sortbyweight = new Comparator<EditUpdateCategoriesItem>() {
        // Ties return 0, so a stable sort such as List.sort keeps equal-weight items in their
        // earlier order.
        @Override
        public int compare(EditUpdateCategoriesItem o1, EditUpdateCategoriesItem o2) {
            // A negative result puts o1 first when it is heavier. With o1.Weight 0.5 and o2.Weight
            // 0.2, 0.2 < 0.5 gives -1, so o1 sorts first; with the weights swapped, neither test
            // holds and the result is 1.
            return o2.Weight < o1.Weight ? -1 : o2.Weight == o1.Weight ? 0 : 1;
        }
    };

    @Override
    public String toString() {
        // Fields appear in constructor-parameter order, not declaration order. String fields are
        // wrapped in single quotes, so a null one prints as 'null', and each list prints through
        // its own toString.
        return "EditUpdateCategoriesItem{" +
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
                ", templateposition=" + templateposition +
                ", parentposition=" + parentposition +
                ", childposition=" + childposition +
                '}';
    }
}
