/*
 * Bundles a status flag, an error message, a user id, a sync version, a list of TemplatesItem and
 * a friends string as one Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR is the factory Android uses to rebuild an instance from a
 * Parcel.
 */
package com.pritavex.hsi.model.paidmodellist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaidTemplateList implements Parcelable {

    public boolean status;
    public String errorMessage;
    public String userid;
    public int syncversion;
    public List<TemplatesItem> Templates;
    public String friends;

    /**
     * Follows writeToParcel's order. The list is rebuilt through TemplatesItem.CREATOR, so a null
     * list written by writeTypedList comes back as null, not as an empty list.
     */
    public PaidTemplateList(Parcel in) {
        status = in.readByte() != 0;
        errorMessage = in.readString();
        userid = in.readString();
        syncversion = in.readInt();
        Templates = in.createTypedArrayList(TemplatesItem.CREATOR);
        friends = in.readString();
    }

    public PaidTemplateList() {

    }

    public static final Creator<PaidTemplateList> CREATOR = new Creator<PaidTemplateList>() {
        @Override
        public PaidTemplateList createFromParcel(Parcel in) {
            return new PaidTemplateList(in);
        }

        @Override
        public PaidTemplateList[] newArray(int size) {
            return new PaidTemplateList[size];
        }
    };

    @Override
    public String toString() {
        return "PaidTemplateList{" +
                "status=" + status +
                ", errorMessage='" + errorMessage + '\'' +
                ", userid='" + userid + '\'' +
                ", syncversion=" + syncversion +
                ", Templates=" + Templates +
                ", friends='" + friends + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status travels as one byte: 1 for true, 0 for false. The reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeString(userid);
        dest.writeInt(syncversion);
        dest.writeTypedList(Templates);
        dest.writeString(friends);
    }

}
