/*
 * Holds one purchased template record: user id, payment charge id, active flag, creation date,
 * template id, template name and price. The Parcel round trip carries seven fields in a fixed
 * order but leaves out Type. The no-argument constructor lets callers build an item and fill the
 * template, price and date through the setters.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplatesItem implements Parcelable {
    private String UserId;
    private String PaymentChargeId;

    public String getCreatedDate()
    {
        return CreatedDate;
    }

    private boolean IsActive;
    private String CreatedDate;
    private double templatePrice;

    public double getTemplatePrice()
    {
        return templatePrice;
    }
    private String Template;
    public String getTemplate()
    {
        return Template;
    }
    public void setTemplate(String template)
    {
        Template=template;
    }
    public void setTemplatePrice(double templatePrice)
    {
        this.templatePrice=templatePrice;
    }

    public String getPaymentChargeId()
    {
        return PaymentChargeId;
    }

    public void setCreatedDate(String date)
    {
        CreatedDate=date;
    }

    private int templateid;

    public TemplatesItem(Parcel in) {
        // Read order is user id, active flag, date, template id, charge id, template, price. This
        // differs from the order the fields are declared in, so any change must follow
        // writeToParcel, not the field list.
        UserId = in.readString();
        IsActive = in.readByte() != 0;
        CreatedDate = in.readString();
        templateid = in.readInt();
        PaymentChargeId = in.readString();
        Template = in.readString();
        templatePrice = in.readDouble();
    }

    /**
     * Every field starts at its default: null strings, false, 0 for templateid and 0.0 for the
     * price.
     */
    public TemplatesItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserId);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(CreatedDate);
        dest.writeInt(templateid);
        dest.writeString(PaymentChargeId);
        dest.writeString(Template);
        // The price is written last, as a double, to match the last read in the Parcel
        // constructor.
        dest.writeDouble(templatePrice);
    }

    public static final Creator<TemplatesItem> CREATOR = new Creator<TemplatesItem>() {
        @Override
        public TemplatesItem createFromParcel(Parcel in) {
            return new TemplatesItem(in);
        }

        @Override
        public TemplatesItem[] newArray(int size) {
            return new TemplatesItem[size];
        }
    };

    @Override
    public String toString() {
        return "TemplatesItem{" +"UserId = '" + UserId + '\'' +
                ",IsActive = '" + IsActive + '\'' +
                ",CreatedDate = '" +CreatedDate + '\'' +
                ",templateid = '" + templateid + '\'' +
                ",PaymentChargeId = '" + PaymentChargeId + '\'' +
                ",Template = '" + Template + '\'' +
                ",templatePrice = '" + templatePrice + '\'' +

                "}";
    }

    /**
     * The purchase kind the server records, FREEWITHMEMBERSHIP for a template that came free with
     * membership. It is read from JSON only and not carried in the Parcel.
     */
    private String Type;

    /**
     * Returns null for items built by the no-argument constructor or rebuilt from a Parcel, since
     * neither path sets Type.
     */
    public String getType()
    {
        return Type;
    }
}
