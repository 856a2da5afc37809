/*
 * Holds one assessment template, with its score list, its categories and the categories a user
 * selected, and moves it through an Android Parcel. The Parcel constructor reads back exactly what
 * writeToParcel writes: thirteen fields in one fixed order. The two typed lists are rebuilt
 * through MHIScoreList.CREATOR and AssessmentCategory.CREATOR, so each category in turn unparcels
 * its own items. The selected-categories list instead uses the untyped list calls, which record
 * each element's type as it is written. Both methods must change together whenever a field
 * changes.
 */
package com.pritavex.hsi.model.getmerge;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritavex.hsi.model.getassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;

import java.util.ArrayList;
import java.util.List;

public class AssessmentTemplate implements Parcelable {
    public int Templateid;
    public String Template;
    public String Comments;
    public String Description;
    public String Version;
    public String Author;
    public int TemplateType;
    public boolean IsActive;
    public boolean IsPurchase;
    public List<MHIScoreList> mhiScoreList;
    public List<AssessmentCategory> Categories;
    /**
     * The field shares its name with its element type; the class literal in the Parcel constructor
     * can only name a type, so it refers to the element type and not to this field.
     */
    public List<UserselectedCategories> UserselectedCategories;
    public boolean selected;

    public AssessmentTemplate(int templateid, String template, String comments, String description, String version, String author, int templateType, boolean isActive, boolean isPurchase, List<MHIScoreList> mhiScoreList, List<AssessmentCategory> categories, List<com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories> userselectedCategories, boolean selected) {
        Templateid = templateid;
        Template = template;
        Comments = comments;
        Description = description;
        Version = version;
        Author = author;
        TemplateType = templateType;
        IsActive = isActive;
        IsPurchase = isPurchase;
        this.mhiScoreList = mhiScoreList;
        Categories = categories;
        UserselectedCategories = userselectedCategories;
        this.selected = selected;
    }

    /**
     * Mirrors writeToParcel field for field, so the read order here must stay identical to the
     * write order there.
     */
    public AssessmentTemplate(Parcel in) {
        Templateid = in.readInt();
        Template = in.readString();
        Comments = in.readString();
        Description = in.readString();
        Version = in.readString();
        Author = in.readString();
        TemplateType = in.readInt();
        IsActive = in.readByte() != 0;
        IsPurchase = in.readByte() != 0;
        mhiScoreList = in.createTypedArrayList(MHIScoreList.CREATOR);
        Categories = in.createTypedArrayList(AssessmentCategory.CREATOR);
        // A fresh list is created first because readList fills an existing list rather than
        // returning one, so this field is never null after unparceling.
        UserselectedCategories = new ArrayList<>();
        // The element type's class loader lets readList resolve Parcelable elements whose class
        // names writeList stored.
        in.readList(UserselectedCategories, UserselectedCategories.class.getClassLoader());
        selected = in.readByte() != 0;
    }

    public static final Creator<AssessmentTemplate> CREATOR = new Creator<AssessmentTemplate>() {
        @Override
        public AssessmentTemplate createFromParcel(Parcel in) {
            return new AssessmentTemplate(in);
        }

        @Override
        public AssessmentTemplate[] newArray(int size) {
            return new AssessmentTemplate[size];
        }
    };

    @Override
    public String toString() {
        // Nested categories print in their "C{" form inside this "T{" form, so the whole tree
        // appears on one line.
        return "T{" +
                "Templateid=" + Templateid +
                ", Template='" + Template + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Author='" + Author + '\'' +
                ", TemplateType=" + TemplateType +
                ", IsActive=" + IsActive +
                ", IsPurchase=" + IsPurchase +
                ", MHIScoreList=" + mhiScoreList +
                ", Categories=" + Categories +
                ", UserselectedCategories=" + UserselectedCategories +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Templateid);
        dest.writeString(Template);
        dest.writeString(Comments);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Author);
        dest.writeInt(TemplateType);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeByte((byte) (IsPurchase ? 1 : 0));
        dest.writeTypedList(mhiScoreList);
        dest.writeTypedList(Categories);
        // Unlike the typed lists above, writeList tags every element with its type, so each
        // element must be something Parcel can write, such as a Parcelable or a Serializable, or
        // the write throws.
        dest.writeList(UserselectedCategories);
        // selected is written last, and the constructor also reads it last; both positions must
        // move together.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
