/*
 * Decodes an image from a content Uri off the main thread, scaled for the screen and tagged with
 * its EXIF rotation, then hands it to a crop view. The constructor captures the context, a weak
 * reference to the view and a target size. doInBackground samples the bitmap and reads its
 * orientation, producing a Result that holds either a bitmap or an exception. onPostExecute runs
 * on the main thread: it installs the bitmap if the view is still alive and the task was not
 * cancelled, then applies the hosting activity's initial crop rect and rotation, or closes the
 * activity with the error. A bitmap that no view took is recycled.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.pritavex.hsi.cropper.AkashImageActivity;
import com.pritavex.hsi.cropper.AkashImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class ImageLoadTask extends AsyncTask<Void, Void, ImageLoadTask.Result> {
    /**
     * Held weakly so a pending task does not keep a closed view alive; a cleared reference means
     * the result is discarded.
     */
    public final WeakReference<AkashImageView> viewRef;

    public final Context context;

    public final Uri uri;

    public final int targetWidth;

    public final int targetHeight;


    public ImageLoadTask(AkashImageView view, Uri uri) {
        this.uri = uri;
        viewRef = new WeakReference<>(view);
        context = view.getContext();
        final DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float density = dm.density;
        // On screens with density above 1, the target is scaled down by the density: a 1080x1920
        // screen at density 2 gives 540x960. A density of 1 or less keeps the full pixel size.
        double densityAdj = density > 1 ? 1 / density : 1;
        targetWidth = (int) (dm.widthPixels * densityAdj);
        targetHeight = (int) (dm.heightPixels * densityAdj);
    }


    @Override
    public ImageLoadTask.Result doInBackground(Void... args) {
        try {
            // Cancellation is checked before and after decoding, so a cancelled task skips the
            // EXIF read; the null returned at the end then makes onPostExecute do nothing.
            if (!isCancelled()) {
                ImageSampler.SampledBitmap sampled = ImageSampler.decodeSampledBitmap(
                        context, uri, targetWidth, targetHeight);
                if (!isCancelled()) {
                    ImageSampler.RotatedBitmap rotated;
                    ExifInterface exif = null;
                    // The Uri is opened a second time just for EXIF; any failure leaves exif null,
                    // and the image is treated as unrotated instead of failing the load.
                    try {
                        InputStream in1 = context.getContentResolver().openInputStream(uri);
                        if (in1 != null) {
                            try {
                                exif = new ExifInterface(in1);
                            } finally {
                                try {
                                    in1.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    if (exif != null) {
                        // A missing tag reads as 1, and any value other than those listed below
                        // leaves rotate at 0.
                        int orientation = exif.getAttributeInt("Orientation", 1);
                        int rotate = 0;
                        // EXIF orientation values: 6 = 90, 3 = 180, 8 = 270 degrees
                        switch (orientation) {
                            case 6:
                                rotate = 90;
                                break;
                            case 3:
                                rotate = 180;
                                break;
                            case 8:
                                rotate = 270;
                                break;
                        }
                        rotated = new ImageSampler.RotatedBitmap(sampled.bitmap, rotate);
                    } else {
                        rotated = new ImageSampler.RotatedBitmap(sampled.bitmap, 0);
                    }
                    return new Result(
                            uri, rotated.bitmap, sampled.sampleSize, rotated.rotation);
                }
            }
        } catch (Exception e) {
            // Any exception during decoding becomes an error Result, so onPostExecute can report
            // it to the activity.
            return new Result(uri, e);
        }
        // Reached only when the task was cancelled.
        return null;
    }


    @Override
    public void onPostExecute(Result result) {
        if (result != null) {
            // Tracks whether a live view received the result; if none did, the bitmap is recycled
            // at the end to free its memory.
            boolean loaded = false;
            if (!isCancelled()) {
                AkashImageView view = viewRef.get();
                if (view != null) {
                    loaded = true;
                    // Clears the view's reference to this finished task.
                    view.imageLoadTask = null;
                    view.updateProgressBar();
                    if (result.error == null) {
                        view.loadedRotation = result.rotation;
                        view.setBitmap(result.bitmap, 0, result.uri, result.sampleSize, result.rotation);
                    }
                    AkashImageView.OnSetImageUriCompleteListener listener = view.onSetImageUriCompleteListener;
                    if (listener != null) {
                        Exception error = result.error;
                        // the listener is the hosting crop activity
                        AkashImageActivity activity = (AkashImageActivity) listener;
                        if (error == null) {
                            Rect cropRect = activity.options.initialCropRect;
                            if (cropRect != null) {
                                activity.imageView.setCropRect(cropRect);
                            }
                            // A negative initialRotation means none was requested; 0 or more is
                            // applied to the image view.
                            int rotation = activity.options.initialRotation;
                            if (rotation > -1) {
                                activity.imageView.setRotatedDegrees(rotation);
                            }
                        } else {
                            // On an error result, the activity finishes with the exception and
                            // code 1.
                            activity.finishWithResult(null, error, 1);
                        }
                    }
                }
            }
            // Error results carry a null bitmap, so only an unused decoded bitmap is recycled
            // here.
            if (!loaded && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }


    /**
     * Holds either a decoded bitmap with its sample size and rotation, or an error. The two
     * constructors keep these apart, so error == null marks success.
     */
    public static final class Result {

        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;

        public final int sampleSize;

        public final int rotation;


        public Result(Uri uri, Bitmap bitmap, int sampleSize, int rotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            error = null;
        }


        /**
         * Error form: the bitmap is null and the sample size and rotation are 0.
         */
        public Result(Uri uri, Exception error) {
            this.uri = uri;
            bitmap = null;
            sampleSize = 0;
            rotation = 0;
            this.error = error;
        }
    }
}
