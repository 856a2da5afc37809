/*
 * Holds one template record as a Parcelable: integer ids and type, text fields, two IAP strings, a
 * double price, two flags and three category-related strings. It travels inside a Parcel, for
 * example as an element of PaidTemplateList's typed list. writeToParcel and the Parcel constructor
 * share one fixed field order, which differs from the order in which the fields are declared.
 */
package com.pritavex.hsi.model.paidmodellist;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplatesItem implements Parcelable {

    public boolean IsPurchase;
    public double Price;
    public boolean IsActive;
    public int Templateid;
    public int TemplateType;
    public String Template;
    public String Comments;
    public String Description;
    public String Version;
    public String Author;
    public String IAPApple;
    public String IAPGoogle;
    public String MhiList;
    public String Categories;
    public String UserselectedCategories;

    public static final Creator<TemplatesItem> CREATOR = new Creator<TemplatesItem>() {
        @Override
        public TemplatesItem createFromParcel(Parcel in) {
            return new TemplatesItem(in);
        }

        @Override
        public TemplatesItem[] newArray(int size) {
            return new TemplatesItem[size];
        }
    };

    /**
     * Reads in writeToParcel's order, not declaration order: Templateid, five strings,
     * TemplateType, IsActive, IsPurchase, the two IAP strings, Price, then three strings. A new
     * field must go at the same position in both methods, or every later field reads misaligned
     * bytes.
     */
    public TemplatesItem(Parcel in) {
        Templateid = in.readInt();
        Template = in.readString();
        Comments = in.readString();
        Description = in.readString();
        Version = in.readString();
        Author = in.readString();
        TemplateType = in.readInt();
        // Each boolean is a single byte, and any nonzero byte reads as true.
        IsActive = in.readByte() != 0;
        IsPurchase = in.readByte() != 0;
        IAPApple = in.readString();
        IAPGoogle = in.readString();
        Price = in.readDouble();
        MhiList = in.readString();
        Categories = in.readString();
        UserselectedCategories = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match the read at the same step of the Parcel constructor. Swapping two
        // string writes would silently swap those values on the receiving side.
        dest.writeInt(Templateid);
        dest.writeString(Template);
        dest.writeString(Comments);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Author);
        dest.writeInt(TemplateType);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeByte((byte) (IsPurchase ? 1 : 0));
        dest.writeString(IAPApple);
        dest.writeString(IAPGoogle);
        dest.writeDouble(Price);
        dest.writeString(MhiList);
        dest.writeString(Categories);
        dest.writeString(UserselectedCategories);
    }

    @Override
    public String toString() {
        return "TemplatesItem{" +
                "Templateid=" + Templateid +
                ", Template='" + Template + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Author='" + Author + '\'' +
                ", TemplateType=" + TemplateType +
                ", IsActive=" + IsActive +
                ", IsPurchase=" + IsPurchase +
                ", IAPApple='" + IAPApple + '\'' +
                ", IAPGoogle='" + IAPGoogle + '\'' +
                ", Price=" + Price +
                ", MhiList='" + MhiList + '\'' +
                ", Categories='" + Categories + '\'' +
                ", UserselectedCategories='" + UserselectedCategories + '\'' +
                '}';
    }
}
