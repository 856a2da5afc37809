/*
 * Holds one assessment template: its categories, creation time, score entries, a sub-category
 * order-change flag and an id. These are parcelled in a fixed order of list, string, typed list,
 * byte and int. The constructor must read them in the same sequence that writeToParcel writes
 * them.
 */
package com.pritavex.hsi.model.assessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Templates implements Parcelable {

    public List<Categories> Categories;
    public String createdOn;
    public List<ScoreList> MHIScoreList;
    public boolean isSubCatgoryOrderChange;
    public int TemplateId;

    public Templates(Parcel in) {

        // readList fills an existing list, so Categories is created empty first, and its element
        // types are resolved with the Categories class loader.
        Categories=new ArrayList<>();
        in.readList(Categories, Categories.class.getClassLoader());

        createdOn = in.readString();

        // The score entries use the typed form with ScoreList.CREATOR, matching writeTypedList in
        // writeToParcel. Unlike readList, this pair stores no class name for each element.
        MHIScoreList=in.createTypedArrayList(ScoreList.CREATOR);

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
    public String toString() {
        return "Templates{" +
                "Categories=" + Categories +
                ", createdOn='" + createdOn + '\'' +
                ", MHIScoreList=" + MHIScoreList +
                ", isSubCatgoryOrderChange=" + isSubCatgoryOrderChange +
                ", TemplateId=" + TemplateId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(Categories);
        dest.writeString(createdOn);
        dest.writeTypedList(MHIScoreList);
        dest.writeByte((byte) (isSubCatgoryOrderChange ? 1 : 0));
        dest.writeInt(TemplateId);
    }
}
