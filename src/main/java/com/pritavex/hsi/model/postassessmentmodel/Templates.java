/*
 * Groups a Categories list and an MHIScoreList list with a creation time, a sub-category order
 * flag and a template id. Each instance is an element of PostAssessmentModel's Templates list, so
 * parceling that model parcels every Templates and every Categories inside it. The fields can be
 * filled either by the no-arg constructor plus the setters, or by the five-argument constructor.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for one template's categories and MHI scores. Parcel order is Categories, createdOn,
 * MHIScoreList, isSubCatgoryOrderChange, then TemplateId.
 */
public class Templates implements Parcelable {

    public List<Categories> Categories;
    public String createdOn;
    public List<MHIScoreList> MHIScoreList;
    public boolean isSubCatgoryOrderChange;
    public int TemplateId;

    /**
     * Leaves both lists null. If the object is parceled in that state, both lists come back as
     * empty lists.
     */
    public Templates() {

    }

    /**
     * Stores the list references passed in, so the caller and this object share those lists.
     */
    public Templates(List<Categories> categories, String createdOn, List<MHIScoreList> MHIScoreList
            , boolean isSubCatgoryOrderChange, int templateId) {
        Categories = categories;
        this.createdOn = createdOn;
        this.MHIScoreList = MHIScoreList;
        this.isSubCatgoryOrderChange = isSubCatgoryOrderChange;
        TemplateId = templateId;
    }

    public Templates(Parcel in) {
        // Both lists are new ArrayLists filled by readList. The class loader of Categories, and
        // then of MHIScoreList, is used to rebuild each element.
        Categories = new ArrayList();
        in.readList(Categories, Categories.class.getClassLoader());
        createdOn = in.readString();
        MHIScoreList = new ArrayList();
        in.readList(MHIScoreList, MHIScoreList.class.getClassLoader());
        // The flag is written as 1 or 0, and any nonzero byte reads as true.
        isSubCatgoryOrderChange = in.readByte() != 0;
        TemplateId = in.readInt();
    }

    public static final Creator<Templates> CREATOR = new Creator<Templates>() {
        @Override
        public Templates createFromParcel(Parcel in) {
            return new Templates(in);
        }

        @Override
        public Templates[] newArray(int size) {
            return new Templates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(Categories);
        dest.writeString(createdOn);
        dest.writeList(MHIScoreList);
        dest.writeByte((byte) (isSubCatgoryOrderChange ? 1 : 0));
        dest.writeInt(TemplateId);
    }

    /**
     * Each setter stores the given value or reference as is, with no copy.
     */
    public void setCategories(List<Categories> categories) {
        Categories = categories;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setMHIScoreList(List<MHIScoreList> MHIScoreList) {
        this.MHIScoreList = MHIScoreList;
    }

    public void setSubCatgoryOrderChange(boolean subCatgoryOrderChange) {
        isSubCatgoryOrderChange = subCatgoryOrderChange;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    @Override
    public String toString() {
        return "templates{" +
                "Categories=" + Categories +
                ", createdOn='" + createdOn + '\'' +
                ", MHIScoreList=" + MHIScoreList +
                ", isSubCatgoryOrderChange=" + isSubCatgoryOrderChange +
                ", TemplateId=" + TemplateId +
                '}';
    }

}
