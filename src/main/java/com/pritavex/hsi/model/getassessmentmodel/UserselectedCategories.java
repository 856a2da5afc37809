/*
 * Holds a category as chosen for one user and template: its id, name, display order, two flags,
 * progress value, template id, user id and a list of items. Unlike the other classes here, it is
 * not Parcelable, and its items come from the postassessmentmodel package rather than this
 * package's Categoriesitems.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import java.util.List;

public class UserselectedCategories {
    public String category;
    public int categoryId;
    public int categoryOrder;
    /**
     * The element type is the postassessmentmodel Categoriesitems, a different class from the
     * Categoriesitems in this package despite the shared simple name, so the type must stay fully
     * qualified.
     */
    public List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> Categoriesitems;
    public boolean isPublic;
    public boolean isnew;
    public int progress;
    public int templateid;
    public String Userid;

    /**
     * The argument order differs from the field order: categoryId comes before category, and isnew
     * and the item list come last.
     */
    public UserselectedCategories(int categoryId, String category, int categoryOrder, boolean isPublic, int progress, int templateid, String userid, boolean isnew, List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> categoriesitems) {
        this.categoryId = categoryId;
        this.category = category;
        this.categoryOrder = categoryOrder;
        this.isPublic = isPublic;
        this.progress = progress;
        this.templateid = templateid;
        this.Userid = userid;
        this.isnew = isnew;
        this.Categoriesitems = categoriesitems;
    }

    public List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> getCategoriesitems() {
        return Categoriesitems;
    }

    public void setCategoriesitems(List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> categoriesitems) {
        Categoriesitems = categoriesitems;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "UserselectedCategories{" +
                "categoryId=" + categoryId +
                ", category='" + category + '\'' +
                ", categoryOrder=" + categoryOrder +
                ", isPublic=" + isPublic +
                ", progress=" + progress +
                ", templateid=" + templateid +
                ", Userid='" + Userid + '\'' +
                ", isnew=" + isnew +
                ", Categoriesitems=" + Categoriesitems +
                '}';
    }
}
