/*
 * Holds one assessment category and carries it between Android components through a Parcel.
 * writeToParcel and the Parcel constructor handle the same eleven fields in the same order. The
 * nested item list is written by each item's own Parcelable code and rebuilt with
 * Categoriesitems.CREATOR, and CREATOR hooks the constructor into the platform's unmarshalling.
 * Any field that is added, removed or reordered must change in both methods together, or later
 * reads take values from the wrong positions.
 */
package com.pritavex.hsi.model.getmerge;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import java.util.List;

public class AssessmentCategory implements Parcelable {

    public int CategoryId;
    public String Category;
    public String Description;
    public String Version;
    public String Comments;
    public String Url;
    public List<Categoriesitems> categoriesItems;
    public boolean selected;
    public boolean isnew;
    public boolean isPublic;
    public int templateid;

    public AssessmentCategory(int categoryId, String category, String description, String version, String comments
            , String url, List<Categoriesitems> categoriesItems, boolean selected, boolean isnew, boolean isPublic, int templateid) {
        CategoryId = categoryId;
        Category = category;
        Description = description;
        Version = version;
        Comments = comments;
        Url = url;
        this.categoriesItems = categoriesItems;
        this.selected = selected;
        this.isnew = isnew;
        this.isPublic = isPublic;
        this.templateid = templateid;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because the Parcel stores no
     * field names and position is the only link between a written value and its field.
     */
    public AssessmentCategory(Parcel in) {
        CategoryId = in.readInt();
        Category = in.readString();
        Description = in.readString();
        Version = in.readString();
        Comments = in.readString();
        Url = in.readString();
        // A list written as null comes back as null here, and an empty list comes back as an empty
        // list.
        categoriesItems = in.createTypedArrayList(Categoriesitems.CREATOR);
        // Booleans travel as one byte each: true is written as 1, and any nonzero byte reads back
        // as true, so 1 gives true and 0 gives false.
        selected = in.readByte() != 0;
        isnew = in.readByte() != 0;
        isPublic = in.readByte() != 0;
        templateid = in.readInt();
    }

    public static final Creator<AssessmentCategory> CREATOR = new Creator<AssessmentCategory>() {
        @Override
        public AssessmentCategory createFromParcel(Parcel in) {
            return new AssessmentCategory(in);
        }

        @Override
        public AssessmentCategory[] newArray(int size) {
            return new AssessmentCategory[size];
        }
    };

    @Override
    public String toString() {
        // The short "C{" prefix keeps log lines compact, and the nested items print through their
        // own toString.
        return "C{" +
                "CategoryId=" + CategoryId +
                ", Category='" + Category + '\'' +
                ", Description='" + Description + '\'' +
                ", Version='" + Version + '\'' +
                ", Comments='" + Comments + '\'' +
                ", Url='" + Url + '\'' +
                ", Categoriesitems=" + categoriesItems +
                ", selected=" + selected +
                ", isnew=" + isnew +
                ", isPublic=" + isPublic +
                ", templateid=" + templateid +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means none of the parcelled fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CategoryId);
        dest.writeString(Category);
        dest.writeString(Description);
        dest.writeString(Version);
        dest.writeString(Comments);
        dest.writeString(Url);
        // Items are written without their class names, which is why the reader has to name
        // Categoriesitems.CREATOR explicitly.
        dest.writeTypedList(categoriesItems);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeInt(templateid);
    }
}
