/*
 * Carries a sync result (status flag, error message, user id, sync version and a list of
 * Templates) across Android Parcels. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, since a Parcel holds no field names. The CREATOR hands each
 * incoming Parcel to that constructor.
 */
package com.pritavex.hsi.model.defualtTemplatemodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/*Model class for DefaultTemplate*/
public class BaseModel implements Parcelable {

    private boolean status;
    private String errorMessage;
    private String userid;
    private int syncversion;
    private List<Templates> Templates;

    public BaseModel(Parcel in) {
        status = in.readByte() != 0;
        errorMessage = in.readString();
        userid = in.readString();
        syncversion = in.readInt();
        // A fresh list is filled in place by readList, so the field is non-null after reading even
        // when no templates were sent.
        Templates = new ArrayList<>();
        in.readList(Templates,Templates.class.getClassLoader());
    }

    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };

    @Override
    public String toString() {
        return "BaseModel{" +
                "status=" + status +
                ", errorMessage='" + errorMessage + '\'' +
                ", userid='" + userid + '\'' +
                ", syncversion=" + syncversion +
                ", templates=" + Templates +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes out as one byte, 1 or 0; the constructor reads any nonzero byte back as
        // true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeString(userid);
        dest.writeInt(syncversion);
        dest.writeList(Templates);
    }
}
