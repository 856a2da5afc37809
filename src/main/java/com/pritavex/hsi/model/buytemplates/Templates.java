/*
 * Pairs a template id with its price string and parcels them as an int followed by a string. It
 * shares the simple name Templates with the assessment model class, so a file's imports decide
 * which one it uses.
 */
package com.pritavex.hsi.model.buytemplates;

import android.os.Parcel;
import android.os.Parcelable;

public class Templates implements Parcelable {

    public int TemplateId;
    public String templatePrice;

    /**
     * The price is kept as the String exactly as given, and nothing here parses or checks it.
     */
    public Templates(int templateId, String templatePrice) {
        TemplateId = templateId;
        this.templatePrice = templatePrice;
    }

    public Templates(Parcel in) {
        TemplateId = in.readInt();
        templatePrice = in.readString();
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
                "TemplateId=" + TemplateId +
                ", templatePrice='" + templatePrice + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TemplateId);
        dest.writeString(templatePrice);
    }
}
