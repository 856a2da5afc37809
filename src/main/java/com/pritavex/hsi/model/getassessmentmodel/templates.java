/*
 * Describes one template: identifying and descriptive strings, a type and two flags, plus three
 * child lists of MHIScoreList entries, Categories (each with its items) and
 * UserselectedCategories. GetBaseAssessmentModel holds a list of these and parcels them with
 * writeTypedList, which calls writeToParcel here, and the Parcel constructor reads the same
 * sequence back. The two typed lists go through their classes' CREATOR, while
 * UserselectedCategories goes through the generic writeList and readList pair.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class templates implements Parcelable {
    public static final Creator<templates> CREATOR = new Creator<templates>() {
        @Override
        public templates createFromParcel(Parcel in) {
            return new templates(in);
        }

        @Override
        public templates[] newArray(int size) {
            return new templates[size];
        }
    };
    public String Author;
    public List<Categories> categories;
    public String Comments;
    public String Description;
    public boolean IsActive;
    public boolean IsPurchase;
    public List<MHIScoreList> mhiScoreList;
    public String Template;
    public int Templateid;
    public int TemplateType;
    public List<UserselectedCategories> UserselectedCategories;
    public String Version;

    /**
     * The read order is Templateid, five strings, TemplateType, the two flag bytes, then the three
     * lists; writeToParcel must keep this exact order.
     */
    public templates(Parcel in) {
        Templateid = in.readInt();
        Template = in.readString();
        Comments = in.readString();
        Description = in.readString();
        Version = in.readString();
        Author = in.readString();
        TemplateType = in.readInt();
        IsActive = in.readByte() != 0;
        IsPurchase = in.readByte() != 0;
        // createTypedArrayList returns null rather than an empty list when the writer passed a
        // null list, so mhiScoreList and categories may be null after unparcelling.
        mhiScoreList = in.createTypedArrayList(com.pritavex.hsi.model.getassessmentmodel.MHIScoreList.CREATOR);
        categories = in.createTypedArrayList(Categories.CREATOR);
        // readList fills an existing list, so the list is created first; this leaves
        // UserselectedCategories non-null even when the other two lists are null.
        UserselectedCategories = new ArrayList<>();
        in.readList(UserselectedCategories, UserselectedCategories.class.getClassLoader());
    }

    public int getTemplateid() {
        return Templateid;
    }

    public List<MHIScoreList> getMHIScoreList() {
        return mhiScoreList;
    }

    /**
     * Replaces the list reference; the list passed in is not copied.
     */
    public void setMHIScoreList(List<MHIScoreList> mHIScoreList) {
        mhiScoreList = mHIScoreList;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public List<UserselectedCategories> getUserselectedCategories() {
        return UserselectedCategories;
    }

    public void setUserselectedCategories(List<UserselectedCategories> userselectedCategories) {
        this.UserselectedCategories = userselectedCategories;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "templates{" +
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
                ", Categories=" + categories +
                ", UserselectedCategories=" + UserselectedCategories +
                '}';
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
        dest.writeTypedList(categories);
        dest.writeList(UserselectedCategories);
    }
}
