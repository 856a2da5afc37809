package com.pritavex.hsi.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pritavex.hsi.app.crop.task.CropImageOptions;

import app.crop.task.CropResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the crop screen of the image cropper that the app vendored (a renamed Android-Image-Cropper, not
 * served by a registry). Started for result 203 with CROP_IMAGE_EXTRA_BUNDLE holding CROP_IMAGE_EXTRA_SOURCE (a
 * uri, or null to pick an image first) and CROP_IMAGE_EXTRA_OPTIONS. It shows the image and its Crop button
 * writes the crop as a JPEG to the cache dir and returns it under CROP_IMAGE_EXTRA_RESULT: RESULT_OK, or 204
 * with the error.
 */
public class AkashImageActivity extends Activity implements AkashImageView.OnSetImageUriCompleteListener {
    public static final int PICK_IMAGE_REQUEST = 200;

    public CropImageOptions options;
    public AkashImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (bundle != null) {
            source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (options.activityTitle != null) {
            setTitle(options.activityTitle);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new AkashImageView(this);
        imageView.onSetImageUriCompleteListener = this;
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });
        root.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (savedInstanceState == null) {
            if (source != null) {
                imageView.setImageUriAsync(source);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                imageView.setImageUriAsync(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Does nothing until an image has loaded.
     */
    public void cropImage() {
        Bitmap cropped = imageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishWithResult(Uri.fromFile(file), null, imageView.sampleSize);
        } catch (IOException e) {
            finishWithResult(null, e, imageView.sampleSize);
        }
    }

    /**
     * Returns RESULT_OK with the cropped image's uri, or 204 with the error; the decoding sample size is
     * not returned.
     */
    public void finishWithResult(Uri uri, Exception error, int sampleSize) {
        setResult(error == null ? RESULT_OK : 204,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(uri, error)));
        finish();
    }
}
