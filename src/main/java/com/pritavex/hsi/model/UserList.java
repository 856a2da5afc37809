/*
 * Holds one user entry (name, email, phone number, profile URL, id, and whether a request was
 * already sent) and carries it through a Parcel. Every field but id has a getter, and the only
 * constructor reads from a Parcel.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserList implements Parcelable {
    private String PhoneNumber;
    private String id;
    private boolean IsSentRequest;

    public String getEmail() {
        return email;
    }

    private String email;
    private String ProfileUrl;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getProfileUrl()
    {
        return ProfileUrl;
    }
    /**
     * Returns the flag exactly as it was unparceled; the class has no setter to change it.
     */
    public boolean getIsSentRequest() {
        return IsSentRequest;
    }
    public String getName() {
        return Name;
    }

    private String Name;

    /**
     * Reads phone number, id, the request flag, email, profile URL and name in that order. This
     * order is not the order the fields are declared in, so it must stay in step with
     * writeToParcel.
     */
    public UserList(Parcel in) {
        PhoneNumber = in.readString();
        id = in.readString();
        IsSentRequest = in.readByte() != 0;
        email = in.readString();
        ProfileUrl = in.readString();
        Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PhoneNumber);
        dest.writeString(id);
        // Writes the request flag as 1 or 0; the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (IsSentRequest ? 1 : 0));
        dest.writeString(email);
        dest.writeString(ProfileUrl);
        dest.writeString(Name);
    }

    public static final Creator<UserList> CREATOR = new Creator<UserList>() {
        @Override
        public UserList createFromParcel(Parcel in) {
            return new UserList(in);
        }

        @Override
        public UserList[] newArray(int size) {
            return new UserList[size];
        }
    };

    @Override
    public String toString() {
        return "UserList{" +",PhoneNumber = '" + PhoneNumber + '\'' +
                ",id = '" + id + '\'' +
                ",IsSentRequest = '" +IsSentRequest + '\'' +
                ",email = '" + email + '\'' +
                ",ProfileUrl = '" + ProfileUrl + '\'' +
                ",Name = '" + Name + '\'' +
                "}";
    }


}
