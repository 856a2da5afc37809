/*
 * Plain mutable holder for a contact's name, id, mobile number, photo bitmap and photo Uri, with
 * no parcel support or constructor logic.
 */
package com.pritavex.hsi.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ContactModel {
    public String name;
    public String id;
    public String mobileNumber;
    public Bitmap photo;
    public Uri photoURI;
}
