package com.pritavex.hsi.app.crop.task;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.pritavex.hsi.cropper.AkashImageView;

/**
 * Stand-in for the options of the image cropper that the app vendored (a renamed Android-Image-Cropper, not
 * served by a registry); ProfileFragment knew it as app.hsi.core.crop.CropOptions. It holds the fields that
 * ProfileActivity and ProfileFragment set, each under the name its caller uses. The stand-in crop screen always
 * cuts the centre square (both callers ask for a fixed 1:1 ratio) and reads only the title and the initial crop
 * rectangle and rotation, so only those cross the parcel.
 */
public class CropImageOptions implements Parcelable {
    public String activityTitle;
    public AkashImageView.CropShape cropShape;
    /** A crop rectangle in the loaded image, or null for the centre square. */
    public Rect initialCropRect;
    /** Degrees to turn the loaded image by; negative for none. */
    public int initialRotation = -1;

    // ProfileActivity's names
    public AkashImageView.Guidelines guidelines;
    public AkashImageView.ScaleType scaleType;
    public int borderLineColor;
    public int borderCornerColor;
    public int guidelinesColor;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public boolean allowRotation;
    public boolean allowCounterRotation;
    public boolean allowFlipping;
    public boolean flipHorizontally;
    public boolean flipVertically;
    public boolean showCropOverlay;
    public boolean multiTouchEnabled;
    public int cropMenuCropButtonIcon;

    // ProfileFragment's names
    public AkashImageView.TouchMode touchMode;
    public AkashImageView.ImageAlignment imageAlignment;
    public int ratioX = 1;
    public int ratioY = 1;
    public boolean fixedAspect;
    public boolean enableCrop;
    public boolean enableRotate;
    public boolean enableScale;
    public boolean flip;
    public boolean showFrame;
    public boolean saveProcess;
    public boolean showProcess;
    public int outputWidth;
    public int outputHeight;
    public int outputSize;
    public int defaultDrawable;

    public CropImageOptions() {
    }

    public CropImageOptions(Parcel in) {
        activityTitle = in.readString();
        initialCropRect = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
    }

    /**
     * Throws IllegalArgumentException when an aspect ratio side is not positive.
     */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0 || ratioX <= 0 || ratioY <= 0) {
            throw new IllegalArgumentException("An aspect ratio side must be positive");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityTitle);
        dest.writeParcelable(initialCropRect, flags);
        dest.writeInt(initialRotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
