package com.pritavex.hsi.model.postassessmentmodel;

import java.util.List;

/**
 * Plain holder for one template's categories and MHI scores. It does not implement Parcelable,
 * unlike most classes in this package.
 */
public class Templates {

    public List<Categories> Categories;
    public String createdOn;
    public List<MHIScoreList> MHIScoreList;
    public boolean isSubCatgoryOrderChange;
    public int TemplateId;

    /**
     * Starts with null lists, a null createdOn, a false flag and TemplateId 0.
     */
    public Templates() {

    }

    public Templates(List<Categories> categories, String createdOn, List<MHIScoreList> MHIScoreList
            , boolean isSubCatgoryOrderChange, int templateId) {
        Categories = categories;
        this.createdOn = createdOn;
        this.MHIScoreList = MHIScoreList;
        this.isSubCatgoryOrderChange = isSubCatgoryOrderChange;
        TemplateId = templateId;
    }

    /**
     * Stores the given list reference without copying it.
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
