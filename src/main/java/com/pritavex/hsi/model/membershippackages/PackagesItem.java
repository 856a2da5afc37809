/*
 * Describes one package entry and carries it through a Parcel in one fixed order of six fields: an
 * id, a type label, a price, an active flag and two further strings, IAPApple and IAPGoogle.
 * PackageDetail parcels a list of these with the typed list calls, which rely on this CREATOR to
 * rebuild each entry.
 */
package com.pritavex.hsi.model.membershippackages;

import android.os.Parcel;
import android.os.Parcelable;

public class PackagesItem implements Parcelable {
    public int PackageTypeId;
    public String PackageType;
    public double Price;
    public boolean IsActive;
    public String IAPApple;
    public String IAPGoogle;

    public PackagesItem(Parcel in) {
        PackageTypeId = in.readInt();
        PackageType = in.readString();
        Price = in.readDouble();
        // Read as a single byte, where 1 means true and 0 means false.
        IsActive = in.readByte() != 0;
        IAPApple = in.readString();
        IAPGoogle = in.readString();
    }

    public static final Creator<PackagesItem> CREATOR = new Creator<PackagesItem>() {
        @Override
        public PackagesItem createFromParcel(Parcel in) {
            return new PackagesItem(in);
        }

        @Override
        public PackagesItem[] newArray(int size) {
            return new PackagesItem[size];
        }
    };

    @Override
    public String toString() {
        return "PackagesItem{" +
                "PackageTypeId=" + PackageTypeId +
                ", PackageType='" + PackageType + '\'' +
                ", Price=" + Price +
                ", IsActive=" + IsActive +
                ", IAPApple='" + IAPApple + '\'' +
                ", IAPGoogle='" + IAPGoogle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes mirror the constructor's reads one for one. Adding a field in only one of the
        // two places shifts every later value; for example, a string would then be read where the
        // double Price stood.
        dest.writeInt(PackageTypeId);
        dest.writeString(PackageType);
        dest.writeDouble(Price);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(IAPApple);
        dest.writeString(IAPGoogle);
    }
}
