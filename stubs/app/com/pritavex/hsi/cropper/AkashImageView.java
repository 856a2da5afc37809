package com.pritavex.hsi.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.crop.task.ImageLoadTask;

/**
 * Stand-in for the crop view of the image cropper that the app vendored (a renamed Android-Image-Cropper, not
 * served by a registry): shows the image that ImageLoadTask loads, with a spinner while it loads, and cuts the
 * crop rectangle, or else the centre square, out of it.
 */
public class AkashImageView extends FrameLayout {
    public enum CropShape { OVAL }

    public enum Guidelines { ON_TOUCH }

    public enum ScaleType { CENTER }

    public enum TouchMode { ON_TOUCH }

    public enum ImageAlignment { CENTER }

    /**
     * Told when an image load ends; ImageLoadTask expects the crop screen here.
     */
    public interface OnSetImageUriCompleteListener {
    }

    public ImageLoadTask imageLoadTask;
    public OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    public int loadedRotation;
    public int sampleSize = 1;

    private final ImageView imageView;
    private final ProgressBar progressBar;
    /** The image as decoded, before rotation. */
    private Bitmap bitmap;
    private int rotatedDegrees;
    private Rect cropRect;

    public AkashImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateProgressBar();
    }

    /**
     * Loads the image at uri off the main thread, cancelling a load still running.
     */
    public void setImageUriAsync(Uri uri) {
        if (imageLoadTask != null) {
            imageLoadTask.cancel(true);
        }
        imageLoadTask = new ImageLoadTask(this, uri);
        imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        updateProgressBar();
    }

    public void setBitmap(Bitmap bitmap, int imageResource, Uri imageUri, int sampleSize, int degreesRotated) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        cropRect = null;
        setRotatedDegrees(degreesRotated);
    }

    public void updateProgressBar() {
        progressBar.setVisibility(imageLoadTask != null ? VISIBLE : INVISIBLE);
    }

    /**
     * rect is in the coordinates of the image as shown.
     */
    public void setCropRect(Rect rect) {
        cropRect = rect != null ? new Rect(rect) : null;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = degrees % 360;
        imageView.setImageBitmap(rotated());
    }

    /**
     * The crop rectangle, trimmed to the image, or the centre square when none is set; null before an image
     * has loaded.
     */
    public Bitmap getCroppedImage() {
        Bitmap shown = rotated();
        if (shown == null) {
            return null;
        }
        Rect rect = cropRect != null ? new Rect(cropRect) : null;
        if (rect == null || !rect.intersect(0, 0, shown.getWidth(), shown.getHeight())) {
            int side = Math.min(shown.getWidth(), shown.getHeight());
            int left = (shown.getWidth() - side) / 2;
            int top = (shown.getHeight() - side) / 2;
            rect = new Rect(left, top, left + side, top + side);
        }
        return Bitmap.createBitmap(shown, rect.left, rect.top, rect.width(), rect.height());
    }

    private Bitmap rotated() {
        if (bitmap == null || rotatedDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
