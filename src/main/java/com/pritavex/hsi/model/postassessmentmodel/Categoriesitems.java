/*
 * Holds one assessment item, with its flags, texts, scores and nested help, history, score and
 * share lists, and carries it between Android components through a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two methods must always
 * be changed together. Static comparators order items by descending weight. Three category
 * comparators reorder each category's item list in place, by current state, weight or relevance,
 * while leaving the order of the categories themselves unchanged. The public fields can be set
 * directly or through the setters, and are read the same way.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Categoriesitems implements Parcelable {

    public List<helpList> helpList;
    public boolean IsAllFriends;
    public boolean IsAssist;
    public String Url;
    public boolean IsPrivate;
    public String improvementFlag;
    /**
     * Sort key for the importance ordering, where larger values come first.
     */
    public double relevance;
    public String Comments;
    public List<historyList> historyList;
    /**
     * Sort key for the score ordering, where higher states come first.
     */
    public int currentState;
    public String ItemDescription;
    public boolean IsShare;
    public int ItemOrder;
    public List<CScoreList> scoreList;
    public List<shareList> shareList;
    public boolean IsEdit;
    public boolean noShow;
    public int CategoryId;
    public double GapScorePercentage;
    public boolean selected;
    public boolean IsCloseFriends;
    public boolean isnew;
    public String Notes;
    public boolean IsDeleted;
    /**
     * Sort key for both the weight ordering and the gap ordering, where heavier items come first.
     */
    public double Weight;
    public String ItemName;
    public String Version;
    public int ItemId;
    public String IconUrl;

    /**
     * The four comparators are shared instances that hold no state. sortbyweight compares items
     * directly; the other three take categories and act only on their item lists.
     */
    public static Comparator<Categoriesitems> sortbyweight = new WeightComparator();
    public static Comparator<UserselectedCategories> sortbyscore = new ScoreComparator();
    public static Comparator<UserselectedCategories> sortbygap = new GapComparator();
    public static Comparator<UserselectedCategories> sortbyimportance = new ImportanceComparator();

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Reading
     * one field out of order shifts every later read onto the wrong bytes.
     */
    public Categoriesitems(Parcel in) {
        // Booleans travel as a single byte of 1 or 0, and any nonzero byte reads back as true.
        isnew = in.readByte() != 0;
        ItemId = in.readInt();
        // createTypedArrayList gives null when a null list was written, so a null list comes back
        // as null rather than as an empty list.
        helpList = in.createTypedArrayList(com.pritavex.hsi.model.postassessmentmodel.helpList.CREATOR);
        IsAllFriends = in.readByte() != 0;
        IsAssist = in.readByte() != 0;
        // readString gives back null for a string that was written as null.
        Url = in.readString();
        IsPrivate = in.readByte() != 0;
        improvementFlag = in.readString();
        relevance = in.readDouble();
        Comments = in.readString();
        historyList = in.createTypedArrayList(com.pritavex.hsi.model.postassessmentmodel.historyList.CREATOR);
        currentState = in.readInt();
        ItemDescription = in.readString();
        IsShare = in.readByte() != 0;
        ItemOrder = in.readInt();
        scoreList = in.createTypedArrayList(com.pritavex.hsi.model.postassessmentmodel.CScoreList.CREATOR);
        shareList = in.createTypedArrayList(com.pritavex.hsi.model.postassessmentmodel.shareList.CREATOR);
        IsEdit = in.readByte() != 0;
        noShow = in.readByte() != 0;
        CategoryId = in.readInt();
        GapScorePercentage = in.readDouble();
        selected = in.readByte() != 0;
        IsCloseFriends = in.readByte() != 0;
        Notes = in.readString();
        IsDeleted = in.readByte() != 0;
        Weight = in.readDouble();
        ItemName = in.readString();
        Version = in.readString();
        IconUrl = in.readString();
    }

    /**
     * Parcel unmarshalling looks up this CREATOR by name, and createFromParcel hands the whole
     * Parcel to the constructor above.
     */
    public static final Creator<Categoriesitems> CREATOR = new Creator<Categoriesitems>() {
        @Override
        public Categoriesitems createFromParcel(Parcel in) {
            return new Categoriesitems(in);
        }

        @Override
        public Categoriesitems[] newArray(int size) {
            // The new array holds only nulls until the caller fills it.
            return new Categoriesitems[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 states that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes here sets the layout that the Parcel constructor reads back.
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeInt(ItemId);
        // writeTypedList accepts a null list and marks it, so the reader rebuilds null rather than
        // failing.
        dest.writeTypedList(helpList);
        dest.writeByte((byte) (IsAllFriends ? 1 : 0));
        dest.writeByte((byte) (IsAssist ? 1 : 0));
        dest.writeString(Url);
        dest.writeByte((byte) (IsPrivate ? 1 : 0));
        dest.writeString(improvementFlag);
        dest.writeDouble(relevance);
        dest.writeString(Comments);
        dest.writeTypedList(historyList);
        dest.writeInt(currentState);
        dest.writeString(ItemDescription);
        dest.writeByte((byte) (IsShare ? 1 : 0));
        dest.writeInt(ItemOrder);
        dest.writeTypedList(scoreList);
        dest.writeTypedList(shareList);
        dest.writeByte((byte) (IsEdit ? 1 : 0));
        dest.writeByte((byte) (noShow ? 1 : 0));
        dest.writeInt(CategoryId);
        dest.writeDouble(GapScorePercentage);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (IsCloseFriends ? 1 : 0));
        dest.writeString(Notes);
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
        dest.writeDouble(Weight);
        dest.writeString(ItemName);
        dest.writeString(Version);
        dest.writeString(IconUrl);
    }

    /**
     * Each argument is assigned as given. The lists are stored by reference, so the caller and
     * this item share them.
     */
    public Categoriesitems(List<com.pritavex.hsi.model.postassessmentmodel.helpList> helpList, boolean isAllFriends, boolean isAssist
            , String url, boolean isPrivate, String improvementFlag, double relevance
            , String comments, List<com.pritavex.hsi.model.postassessmentmodel.historyList> historyList, int currentState
            , String itemDescription, boolean isShare, int itemOrder, List<com.pritavex.hsi.model.postassessmentmodel.CScoreList> scoreList
            , List<com.pritavex.hsi.model.postassessmentmodel.shareList> shareList, boolean isEdit, boolean noShow, int categoryId, double gapScorePercentage, boolean selected,
                        boolean isCloseFriends, boolean isnew, String Notes, boolean isDeleted, double weight, String itemName, String version,
                        int itemId, String iconUrl) {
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
        this.Notes = Notes;
        this.IsDeleted = isDeleted;
        this.Weight = weight;
        this.ItemName = itemName;
        this.Version = version;
        this.ItemId = itemId;
        this.IconUrl = iconUrl;
    }

    // Orders items by descending weight.
    static class WeightComparator implements Comparator<Categoriesitems> {
        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {

            // Descending order: with a.Weight 5 and b.Weight 3, b < a holds and -1 puts a first.
            // Equal weights give 0, and a stable sort then keeps their existing order.
            return b.Weight < a.Weight ? -1 : b.Weight == a.Weight ? 0 : 1;
        }
    }

    // Only sorts the item lists of both categories as a side effect; the categories themselves compare equal.
    private static class ScoreComparator implements Comparator<UserselectedCategories> {

        @Override
        public int compare(UserselectedCategories o1, UserselectedCategories o2) {

            // Each call sorts both item lists in place again, so sorting many categories repeats
            // work but leaves the same result. Because 0 is returned, the stable Collections.sort
            // keeps the categories in their original order.
            Collections.sort(o1.Categoriesitems, new ScoreCurrentStateComparator());

            Collections.sort(o2.Categoriesitems, new ScoreCurrentStateComparator());


            return 0;
        }
    }

    private static class ScoreCategoryIdComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // Descending by CategoryId: ids 4 and 9 give -1 when a is 9, so 9 comes before 4.
            return b.CategoryId < a.CategoryId ? -1 : b.CategoryId == a.CategoryId ? 0 : 1;

        }
    }

    private static class ScoreCurrentStateComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // Highest state first: items with states 2, 0 and 1 end up in the order 2, 1, 0.
            return b.currentState < a.currentState ? -1 : b.currentState == a.currentState ? 0 : 1;

        }
    }

    // Only sorts the item lists of both categories as a side effect; the categories themselves compare equal.
    private static class GapComparator implements Comparator<UserselectedCategories> {

        @Override
        public int compare(UserselectedCategories o1, UserselectedCategories o2) {

            // Items are ordered by descending Weight, the same rule that sortbyweight applies to a
            // single list.
            Collections.sort(o1.Categoriesitems, new GapWeightComparator());

            Collections.sort(o2.Categoriesitems, new GapWeightComparator());


            return 0;
        }
    }

    private static class GapCategoryIdComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // Descending by CategoryId, using the same three-way test as the weight comparators.
            return b.CategoryId < a.CategoryId ? -1 : b.CategoryId == a.CategoryId ? 0 : 1;

        }
    }

    private static class GapWeightComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // With a.Weight 0.2 and b.Weight 0.7, neither test holds, and the return of 1 puts b
            // first.
            return b.Weight < a.Weight ? -1 : b.Weight == a.Weight ? 0 : 1;

        }
    }

    // Only sorts the item lists of both categories as a side effect; the categories themselves compare equal.
    private static class ImportanceComparator implements Comparator<UserselectedCategories> {

        @Override
        public int compare(UserselectedCategories o1, UserselectedCategories o2) {


            // Reorders each category's items by descending relevance in place; the category
            // objects the caller passed in are mutated.
            Collections.sort(o1.Categoriesitems, new ImportanceRelevanceComparator());

            Collections.sort(o2.Categoriesitems, new ImportanceRelevanceComparator());


            return 0;
        }
    }

    private static class ImportanceCategoryIdComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // Descending by CategoryId: equal ids give 0 and keep their relative order.
            return b.CategoryId < a.CategoryId ? -1 : b.CategoryId == a.CategoryId ? 0 : 1;

        }
    }

    private static class ImportanceRelevanceComparator implements Comparator<Categoriesitems> {

        @Override
        public int compare(Categoriesitems a, Categoriesitems b) {
            // Relevance values 0.4 and 0.9 sort as 0.9, then 0.4.
            return b.relevance < a.relevance ? -1 : b.relevance == a.relevance ? 0 : 1;

        }
    }

    /**
     * Changes the importance sort key; a list already sorted does not reorder until it is sorted
     * again.
     */
    public void setRelevance(double relevance) {
        this.relevance = relevance;
    }

    /**
     * Stores the given list itself, and writeToParcel and getScoreList then use that same list.
     */
    public void setScoreList(List<CScoreList> scoreList) {
        this.scoreList = scoreList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsShare(boolean isShare) {
        IsShare = isShare;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Changes the key used by both the weight ordering and the gap ordering; already sorted lists
     * keep their old order until they are sorted again.
     */
    public void setWeight(double weight) {
        Weight = weight;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item and in its
     * Parcel output.
     */
    public List<com.pritavex.hsi.model.postassessmentmodel.historyList> getHistoryList(){

        return historyList;
    }

    public int getItemId(){
        return ItemId;

    }

    public double getWeight() {
        return Weight;
    }

    public void setIsAllFriends(boolean isAllFriends) {
        IsAllFriends = isAllFriends;
    }

    public void setIsAssist(boolean isAssist) {
        IsAssist = isAssist;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setIsCloseFriends(boolean isCloseFriends) {
        IsCloseFriends = isCloseFriends;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    /**
     * Changes the key of the score ordering, which takes effect on the next sort.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsEdit(boolean isEdit) {
        IsEdit = isEdit;
    }

    public void setGapScorePercentage(double gapScorePercentage) {
        GapScorePercentage = gapScorePercentage;
    }

    public void setHelpList(List<com.pritavex.hsi.model.postassessmentmodel.helpList> helpList) {
        this.helpList = helpList;
    }

    public void setHistoryList(List<com.pritavex.hsi.model.postassessmentmodel.historyList> historyList) {
        this.historyList = historyList;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setImprovementFlag(String improvementFlag) {
        this.improvementFlag = improvementFlag;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemOrder(int itemOrder) {
        ItemOrder = itemOrder;
    }

    public void setNoShow(boolean noShow) {
        this.noShow = noShow;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setIsPrivate(boolean isPrivate) {
        IsPrivate = isPrivate;
    }

    @Override
    public String toString() {
        // Concatenates every field. Nested lists print through their own toString, and null
        // strings appear as null inside the quotes.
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
                ", Scorelist=" + scoreList +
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CScoreList> getScoreList() {
        return scoreList;
    }
}
