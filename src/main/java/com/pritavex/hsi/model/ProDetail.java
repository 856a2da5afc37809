/*
 * Holds one subscription record (ids, price, package type, creation date, a nonce token and two
 * flags) and carries it through a Parcel. Only the created date, package type and price have
 * getters, and the only constructor reads from a Parcel, so none of the fields has a setter.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProDetail implements Parcelable {
    private String SubscriptionId;
    private String Price;
    private boolean IsActive;
    private String PackageType;
    private String CreatedDate;
    private boolean UpgradeProversion;
    private String CustomerId;
    private String userid;
    private String NonceToken;

    public String getCreatedDate()
    {
        return CreatedDate;
    }

    public String getPackageType()
    {
        return PackageType;
    }

    public String getPrice()
    {
        return Price;
    }

    public ProDetail(Parcel in) {
        SubscriptionId = in.readString();
        Price = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        IsActive = in.readByte() != 0;
        PackageType = in.readString();
        CreatedDate = in.readString();
        UpgradeProversion = in.readByte() != 0;
        CustomerId = in.readString();
        userid = in.readString();
        NonceToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: two strings, a byte, two
        // strings, a byte, then three strings. Moving a single write shifts every later read onto
        // the wrong value.
        dest.writeString(SubscriptionId);
        dest.writeString(Price);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(PackageType);
        dest.writeString(CreatedDate);
        dest.writeByte((byte) (UpgradeProversion ? 1 : 0));
        dest.writeString(CustomerId);
        dest.writeString(userid);
        dest.writeString(NonceToken);
    }

    public static final Creator<ProDetail> CREATOR = new Creator<ProDetail>() {
        @Override
        public ProDetail createFromParcel(Parcel in) {
            return new ProDetail(in);
        }

        @Override
        public ProDetail[] newArray(int size) {
            return new ProDetail[size];
        }
    };

    @Override
    public String toString() {
        // The booleans are also quoted here, so they print as 'true' or 'false' just like the
        // string fields.
        return "ProDetail{" +"SubscriptionId = '" + SubscriptionId + '\'' +
                ",Price = '" + Price + '\'' +
                ",IsActive = '" +IsActive + '\'' +
                ",PackageType = '" + PackageType + '\'' +
                ",CreatedDate = '" + CreatedDate + '\'' +
                ",UpgradeProversion = '" + UpgradeProversion + '\'' +
                ",CustomerId = '" + CustomerId + '\'' +
                ",userid = '" + userid + '\'' +
                ",NonceToken = '" + NonceToken + '\'' +
                "}";
    }
}
