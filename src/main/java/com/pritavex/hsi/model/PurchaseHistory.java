/*
 * Groups a ProDetail, a list of TemplatesItem, an error message, a GoldenKeys string and a status
 * flag, and carries them through a Parcel as one object. The nested ProDetail goes as a Parcelable
 * along with its class name, while the templates go as a typed list rebuilt through
 * TemplatesItem.CREATOR.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PurchaseHistory implements Parcelable {
    private ProDetail ProDetail;

    public ProDetail getProDetail()
    {
        return ProDetail;
    }

    private String errorMessage;
    private ArrayList<TemplatesItem> Templates;
    private String GoldenKeys;
    private boolean status;

    public ArrayList<TemplatesItem> getTemplates()
    {
        return Templates;
    }

    public PurchaseHistory(Parcel in) {
        // ProDetail.class names the type even though a field has the same name; its class loader
        // lets readParcelable find the class that writeParcelable recorded.
        ProDetail = in.readParcelable(ProDetail.class.getClassLoader());
        errorMessage = in.readString();
        // TemplatesItem does not parcel its Type field, so every item in this rebuilt list has
        // Type set to null.
        Templates = in.createTypedArrayList(TemplatesItem.CREATOR);
        GoldenKeys = in.readString();
        status = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on so the nested ProDetail is written in the same context
        // as this object.
        dest.writeParcelable(ProDetail, flags);
        dest.writeString(errorMessage);
        dest.writeTypedList(Templates);
        dest.writeString(GoldenKeys);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    public static final Creator<PurchaseHistory> CREATOR = new Creator<PurchaseHistory>() {
        @Override
        public PurchaseHistory createFromParcel(Parcel in) {
            return new PurchaseHistory(in);
        }

        @Override
        public PurchaseHistory[] newArray(int size) {
            return new PurchaseHistory[size];
        }
    };

    @Override
    public String toString() {
        return "PurchaseHistory{" +"ProDetail = '" + ProDetail + '\'' +
                ",errorMessage = '" + errorMessage + '\'' +
                ",Templates = '" +Templates + '\'' +
                ",GoldenKeys = '" + GoldenKeys + '\'' +
                ",status = '" + status + '\'' +

                "}";
    }
}
