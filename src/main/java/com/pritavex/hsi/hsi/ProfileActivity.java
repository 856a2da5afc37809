/*
 * Lets the user crop a round profile picture, shows it, uploads it as Base64 and then opens the
 * home screen; a skip action opens home without uploading. Tapping the frame launches the crop
 * screen under request code 203 with fixed oval, 1:1 options, and onActivityResult receives its
 * outcome. On success the cropped URI is shown through Picasso with a circle transform, decoded
 * again to a bitmap, encoded, posted and cached. The upload success path and the skip path set the
 * same two session flags and clear the task before opening HomeActivity with this screen's extras.
 * initViews must run before initData and before any crop result, since both depend on the views
 * and session it assigns.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.cropper.AkashImageActivity;
import com.pritavex.hsi.cropper.AkashImageView;
import com.pritavex.hsi.dialog.DialogFindInformation;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.data.PrefsStore;
import app.crop.task.CropResult;
import com.pritavex.hsi.app.crop.task.CropImageOptions;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class ProfileActivity extends Base {
    public static final int defaultCode = 0;
    /**
     * Target of the circular preview; onActivityResult returns without doing anything while it is
     * still null.
     */
    public ImageView backgroundImage;
    public TextView nextText;
    /**
     * Created in initViews; its context field gates the cache writes, so when it is null nothing
     * is cached.
     */
    public PrefsStore session;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    /**
     * Only request code 203 is handled. RESULT_OK (-1) with a cropped result and a ready preview
     * shows and uploads the image; 204 shows the crop error; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent result) {

        // Stays null when the crop screen returns no Intent, which also makes the OK branch return
        // early.
        CropResult parcelableExtra = null;
        // 203: result of the crop screen
        if (requestCode == 203) {
            if (result != null) {
                parcelableExtra = (CropResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            }

            if (resultCode == -1) {

                if (parcelableExtra == null || backgroundImage == null)
                    return;

                RequestCreator request = Picasso.get().load(parcelableExtra.uri);
                // NO_CACHE skips Picasso's memory-cache lookup, so the new crop is decoded fresh
                // even if this URI was loaded before.
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                request.transform(new CropCircleTransformation());
                // Loads asynchronously with no callback; the decode and upload below do not wait
                // for it.
                request.into(backgroundImage, null);
                Bitmap original_bitmap = null;

                try {
                    // The cropped file is read a second time, in full, for the upload; the finally
                    // block closes the stream even when decoding throws.
                    InputStream input = getContentResolver().openInputStream(parcelableExtra.uri);
                    try {
                        original_bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        if (input != null) input.close();
                    }
                    // Encoded once and reused: trimmed for the request body, untrimmed for the
                    // cache entry.
                    String image_in_64 = AppUtils.bitmapToBase64(original_bitmap);
                    // Progress is shown before the network check; the upload callbacks, the
                    // offline branch and the catch blocks are what hide it.
                    showProgress();
                    // Offline, nothing is sent or cached; progress is hidden and the user stays
                    // here with the preview showing.
                    if (AppUtils.isConnected(this)) {

                        ApiRequests.postUserParam(this, new RequestCallback() {
                            @Override
                            public void onSuccess(String responses) {
                                Log.d("Response", responses);
                                // saveProfileUrl decides success from the reply; only then are the
                                // flags set and home opened, otherwise the user stays here to
                                // retry or skip.
                                if (ResponseParser.saveProfileUrl(ProfileActivity.this, responses)) {
                                    hideProgress();
                                    // The same flag pair the skip button sets before leaving.
                                    session.setRemind(0);
                                    session.setRememberMe(1);
                                    // NEW_TASK with CLEAR_TASK drops this screen and everything
                                    // under it, so back from home does not return here; putExtras
                                    // forwards the extras that started this screen.
                                    startActivity(new Intent(ProfileActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(getIntent()));
                                    AppUtils.slideLeftTransition(ProfileActivity.this);
                                } else {
                                    hideProgress();
                                }

                            }

                            @Override
                            public void onError(com.android.volley.VolleyError error) {
                                Log.d("Response", error.toString());
                                hideProgress();
                            }
                        }, image_in_64.trim().toString());

                        // The callbacks never touch the cache, so this entry is written whatever
                        // the upload's outcome.
                        if (session.context != null) {
                            HsiCacheStore.putString2(session.context, "BASE64STRING", image_in_64);
                        }


                    } else {
                        hideProgress();
                    }


                } catch (FileNotFoundException e) {
                    // A missing cropped file, and every other exception caught below, only logs
                    // and hides progress; the preview already set stays.
                    e.printStackTrace();
                    hideProgress();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                }

            } else if (resultCode == 204) {
                // 204: the crop screen reported an error
                showToast("" + parcelableExtra.error);
                hideProgress();
            }
        }
    }

    @Override
    public void initViews() {
        backgroundImage = (ImageView) findView(R.id.imground);
        nextText = (TextView) findView(R.id.txtnext);
        session = new PrefsStore(this);
    }


    @Override
    public void initData() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findView(R.id.fm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fixed 1:1 ratio with an oval shape gives a circular crop, matching the circle
                // transform applied to the result; rotation, flipping and multi-touch are turned
                // off.
                CropImageOptions options = new CropImageOptions();

                options.guidelines = AkashImageView.Guidelines.ON_TOUCH;
                options.cropShape = AkashImageView.CropShape.OVAL;
                options.activityTitle = "Health Science Index";
                options.borderLineColor = -1;
                options.borderCornerColor = -1;
                options.guidelinesColor = -1;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.fixAspectRatio = true;
                options.fixAspectRatio = true;
                options.allowRotation = false;
                options.scaleType = AkashImageView.ScaleType.CENTER;
                options.allowCounterRotation = false;
                options.flipHorizontally = false;
                options.flipHorizontally = false;
                options.allowCounterRotation = false;
                options.allowFlipping = false;
                options.showCropOverlay = true;
                options.multiTouchEnabled = false;
                options.flipVertically = false;
                options.cropMenuCropButtonIcon = R.drawable.ic_user;
                options.validate();
                options.validate();
                // No source URI is supplied; only the options reach the crop screen.
                startCropImageActivity(null, options);
            }
        });


        // Skips the upload: sets the same session flags as a successful upload, blanks the cached
        // profile image entry and opens home in a fresh task.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    session.setRemind(0);
                    session.setRememberMe(1);
                    if (session.context != null) {

                        // Overwrites any earlier value, so no previous profile image stays cached
                        // under this key.
                        HsiCacheStore.putString2(session.context, "PROFILE_IMAGE", "");

                    }
                    startActivity(new Intent(ProfileActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(getIntent()));
                    AppUtils.slideLeftTransition(ProfileActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Source and options travel nested in one bundle extra, which the crop screen reads under
     * these same keys; 203 is the code onActivityResult matches.
     */
    private void startCropImageActivity(Uri imageUri, CropImageOptions options) {

        Intent intent = new Intent().setClass(this, AkashImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    /**
     * Hiding progress here keeps the indicator from staying up when the user leaves during an
     * upload.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideLeftTransition(this);
        hideProgress();
    }
}
