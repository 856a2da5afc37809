/*
 * Parcelable value holding a title, a description and an int image field. Instances are built
 * directly or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor must
 * handle the same three fields in the same order (string, string, int); changing one side alone
 * shifts every later read.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable {

    public String title;
    public String description;
    public int image;

    public Article(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public Article(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readInt();
    }

    /**
     * Hook the Android framework uses to rebuild single instances and typed arrays from a parcel.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(image);
    }


    @Override
    public String toString() {
        return "Article{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image=" + image +
                '}';
    }
}
