/*
 * Plain data holder for a category with its name, order, ids, flags, progress value and list of
 * Categoriesitems. Its only method is a toString that prints every field.
 */
package com.pritavex.hsi.model.assessmentmodel;

import java.util.List;

public class Categories {

    public String Userid;
    public String category;
    public int categoryOrder;
    public boolean isnew;
    public int categoryId;
    public boolean isPublic;
    public int progress;
    public int templateid;
    public List<Categoriesitems> Categoriesitems;

    @Override
    public String toString() {
        // Nested items print through the list's own toString, which calls Categoriesitems.toString
        // on each element.
        return "Categories{" +
                "Userid='" + Userid + '\'' +
                ", category='" + category + '\'' +
                ", categoryOrder=" + categoryOrder +
                ", isnew=" + isnew +
                ", categoryId=" + categoryId +
                ", isPublic=" + isPublic +
                ", progress=" + progress +
                ", templateid=" + templateid +
                ", Categoriesitems=" + Categoriesitems +
                '}';
    }


}
