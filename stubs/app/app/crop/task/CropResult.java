package app.crop.task;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the result of the image cropper that the app vendored (a renamed Android-Image-Cropper, not
 * served by a registry), handed back under CROP_IMAGE_EXTRA_RESULT: the cropped image's uri, or the error and
 * its message.
 */
public class CropResult implements Parcelable {
    public final Uri uri;
    public final Exception error;
    public final String message;

    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
        message = error != null ? error.getMessage() : null;
    }

    public CropResult(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        error = (Exception) in.readSerializable();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
