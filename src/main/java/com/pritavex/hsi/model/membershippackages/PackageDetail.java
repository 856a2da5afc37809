/*
 * Holds the pricing data for a set of membership packages and moves it through a Parcel: four
 * strings, two prices and a list of PackagesItem entries. Reads and writes share one order of
 * seven fields. The list goes out through writeTypedList and comes back through
 * PackagesItem.CREATOR, so each entry parcels itself. The only constructor takes a Parcel, so
 * instances come from CREATOR or from direct Parcel reads.
 */
package com.pritavex.hsi.model.membershippackages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageDetail implements Parcelable {
    public String TokenizationKey;
    public String ProVersionDescription;
    public String AddTemplateDescription;
    public String GoldenKeyDescription;
    /**
     * Prices are doubles that travel as full eight-byte values, so a value such as 9.99 comes back
     * bit for bit with no rounding.
     */
    public double GoldenKeyPrice;
    public double TemplatePrice;
    public List<PackagesItem> Packages;

    public PackageDetail(Parcel in) {
        TokenizationKey = in.readString();
        ProVersionDescription = in.readString();
        AddTemplateDescription = in.readString();
        GoldenKeyDescription = in.readString();
        GoldenKeyPrice = in.readDouble();
        TemplatePrice = in.readDouble();
        // Returns a new ArrayList built entry by entry through PackagesItem.CREATOR, or null when
        // the list was written as null.
        Packages = in.createTypedArrayList(PackagesItem.CREATOR);
    }

    public static final Creator<PackageDetail> CREATOR = new Creator<PackageDetail>() {
        @Override
        public PackageDetail createFromParcel(Parcel in) {
            return new PackageDetail(in);
        }

        @Override
        public PackageDetail[] newArray(int size) {
            return new PackageDetail[size];
        }
    };

    @Override
    public String toString() {
        return "PackageDetail{" +
                "TokenizationKey='" + TokenizationKey + '\'' +
                ", ProVersionDescription='" + ProVersionDescription + '\'' +
                ", AddTemplateDescription='" + AddTemplateDescription + '\'' +
                ", GoldenKeyDescription='" + GoldenKeyDescription + '\'' +
                ", GoldenKeyPrice=" + GoldenKeyPrice +
                ", TemplatePrice=" + TemplatePrice +
                ", Packages=" + Packages +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TokenizationKey);
        dest.writeString(ProVersionDescription);
        dest.writeString(AddTemplateDescription);
        dest.writeString(GoldenKeyDescription);
        dest.writeDouble(GoldenKeyPrice);
        dest.writeDouble(TemplatePrice);
        // Entries are written without class names to match the typed read, so every element must
        // be a PackagesItem.
        dest.writeTypedList(Packages);
    }
}
