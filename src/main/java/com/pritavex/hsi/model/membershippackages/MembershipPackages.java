/*
 * Wraps a status flag, an error message and one PackageDetail, and carries them through a Parcel.
 * Its only constructor reads from a Parcel, so the instances created here come through CREATOR.
 * The nested detail is written with writeParcelable, which stores its class name ahead of its
 * fields.
 */
package com.pritavex.hsi.model.membershippackages;

import android.os.Parcel;
import android.os.Parcelable;

public class MembershipPackages implements Parcelable {

    public boolean status;
    public String errorMessage;
    public PackageDetail PackageDetail;

    public MembershipPackages(Parcel in) {
        status = in.readByte() != 0;
        errorMessage = in.readString();
        // The PackageDetail class loader lets the stored class name resolve back to a
        // PackageDetail; a detail written as null reads back as null.
        PackageDetail = in.readParcelable(PackageDetail.class.getClassLoader());
    }

    public static final Creator<MembershipPackages> CREATOR = new Creator<MembershipPackages>() {
        @Override
        public MembershipPackages createFromParcel(Parcel in) {
            return new MembershipPackages(in);
        }

        @Override
        public MembershipPackages[] newArray(int size) {
            return new MembershipPackages[size];
        }
    };

    @Override
    public String toString() {
        return "MembershipPackages{" +
                "status=" + status +
                ", errorMessage='" + errorMessage + '\'' +
                ", PackageDetail=" + PackageDetail +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeParcelable(PackageDetail, flags);
    }
}
