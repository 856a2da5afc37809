/*
 * Represents one template and passes it through Android Parcels inside the template list of
 * BaseModel. It holds an id, a name, comments, description, version, author, a type number, an
 * active flag and its list of Categories. Reading and writing follow the same order: an int, five
 * strings, an int, a byte for the active flag, then the category list. The list's elements parcel
 * themselves in turn, down to Categoriesitems.
 */
package com.pritavex.hsi.model.defualtTemplatemodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/*Model Class for Templates*/
public class Templates implements Parcelable {

    private int Templateid;
    private String Template;
    private String Comments;
    private String Description;
    private String Version;
    private String Author;
    private int TemplateType;
    private boolean IsActive;
    private java.util.List<Categories> Categories;

    public Templates(Parcel in) {
        Templateid = in.readInt();
        Template = in.readString();
        Comments = in.readString();
        Description = in.readString();
        Version = in.readString();
        Author = in.readString();
        TemplateType = in.readInt();
        IsActive = in.readByte() != 0;
        // A new list is filled in place by readList, so getCategories does not return null on an
        // object built from a Parcel.
        Categories = new ArrayList<>();
        in.readList(Categories,Categories.class.getClassLoader());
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

    /**
     * Hands back the stored list itself rather than a copy.
     */
    public java.util.List<Categories> getCategories() {
        return Categories;
    }

    public String getDescription() {
        return Description;
    }

    public String getTemplate() {
        return Template;
    }

    public int getTemplateid() {
        return Templateid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The label starts in lower case, unlike the class name, so text searches in output must
        // look for "templates{".
        return "templates{" +
                "Templateid=" + Templateid +
                ", Template='" + Template + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Author='" + Author + '\'' +
                ", TemplateType=" + TemplateType +
                ", IsActive=" + IsActive +
                ", Categories=" + Categories +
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
        // IsActive travels as one byte, 1 for true and 0 for false, and is read back with nonzero
        // meaning true.
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeList(Categories);
    }
}
