/*
 * Drives the profile tab. On resume it fills the name, the membership line and a circular avatar
 * from cached session values read through PrefsStore and HsiCacheStore. In loadData it wires rows
 * of the layout to screens, dialogs, a how-to video and an avatar crop flow. bindViews creates the
 * PrefsStore and looks up the views that onResume and the click handlers later read, so it must
 * run before them. Logout depends on network state and on whether offline assessments are still
 * queued, and ends in a sync request, a confirmation dialog or a session reset in a fresh task.
 */
package com.pritavex.hsi.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.R;
import com.pritavex.hsi.cropper.AkashImageActivity;
import com.pritavex.hsi.cropper.AkashImageView;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogLogoutInfo;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.MergeUpdateAssessmentActivity;
import com.pritavex.hsi.hsi.ResourcesActivity;
import com.pritavex.hsi.hsi.SettingActivity;
import com.pritavex.hsi.hsi.SignInActivity;
import com.pritavex.hsi.hsi.SplashActivity;
import com.pritavex.hsi.hsi.UpdateAssessmentActivity;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import app.util.AppUtils;
import app.base.BaseFragment;
import app.assessment.callbacks.ProfileClickListener;
import app.assessment.callbacks.ProfileSyncCallback;
import com.pritavex.hsi.app.crop.task.CropImageOptions;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.listener.ActionListener;
import app.transform.CropCircleTransformation;
import app.hsi.util.HsiCacheStore;
import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;
import app.vimeo.VimeoClient;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ProfileFragment extends BaseFragment {

    /**
     * Created in bindViews from the host activity and read by onResume and by the logout and
     * assessment handlers, so it is null until bindViews runs.
     */
    public PrefsStore profileManager;
    public ImageView bannerImageView;
    public TextView updateNowText, membershipText, usernameText;
    /**
     * Static, so every instance of this fragment shares one field, and it outlives any single
     * instance; each bindViews call replaces it with the newest view.
     */
    public static ImageView profileImageView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // A null profileManager throws here, and the catch at the end absorbs it, leaving
            // every view unchanged.
            if (profileManager.isProMember()) {
                updateNowText.setVisibility(View.GONE);
                // Joins the cached group name, group id and charter number with single spaces;
                // concatenation writes a null value as the text null, so a missing charter number
                // leaves the line ending in "null".
                String groupId = "" + HsiCacheStore.getString2(profileManager.context, "com.pritavex.hsi.common.CommonSessionKey.groupName") +
                        " " + profileManager.getGroupId() + " " +
                        (profileManager.context != null ? HsiCacheStore.getString2(profileManager.context, "CharterNumber") : null);

                // Parsed as HTML, so markup stored in the group name is rendered as styled text
                // rather than shown literally.
                membershipText.setText(Html.fromHtml(groupId), TextView.BufferType.SPANNABLE);
            } else {
                updateNowText.setVisibility(View.VISIBLE);
                membershipText.setText("Free Plan");
            }

            if (profileManager != null) {
                usernameText.setText("" + (profileManager.context != null
                        ? HsiCacheStore.getString2(profileManager.context, "NAME") : ""));
                String profileURL = String.valueOf(profileManager.context != null
                        ? HsiCacheStore.getString2(profileManager.context, "PROFILE_IMAGE") : "");
                RequestCreator request = Picasso.get().load(profileURL);
                // Crops the loaded avatar to a circle before it is displayed.
                request.transform(new CropCircleTransformation());
                // NO_CACHE skips Picasso's memory-cache lookup, so each resume loads the avatar
                // from its URL again instead of reusing a bitmap already held in memory.
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                // The null callback means load errors are not reported here.
                request.into(profileImageView, null);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void bindViews(View v) {
        bannerImageView = findRootViewById(R.id.imgbanner);
        updateNowText = findRootViewById(R.id.txtupdardnow);
        membershipText = findRootViewById(R.id.txtnotemebership);
        usernameText = findRootViewById(R.id.txtusername);
        profileImageView = findRootViewById(R.id.imguserprofile);
        profileManager = new PrefsStore(getActivity());

        if (bannerImageView != null) {
            // Decodes the gradient downsampled toward 200 by 200 pixels rather than at full size,
            // which keeps the banner bitmap small; if decoding returns null, the banner is left
            // unchanged.
            Bitmap bmp = AppUtils.decodeSampledBitmap(getResources(), R.drawable.background_gradient, 200, 200);
            if (bmp != null)
                bannerImageView.setImageBitmap(bmp);
        }
    }

    @Override
    public void loadData() {

        // The membership row is handled by ProfileClickListener, which receives this fragment.
        findRootViewById(R.id.lnmembershipandtamplate).setOnClickListener(new ProfileClickListener(this));
        findRootViewById(R.id.lnlogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Online, queued offline assessments go through the sync check and an empty
                    // queue signs out at once; offline, the two cases are handled below.
                    if (AppUtils.isConnected(getActivity())) {
                        if (profileManager.getPostOfflineAssessments() != null)
                            logoutWithSyncCheck(ProfileFragment.this);
                        else
                            clearSessionAndSignIn(ProfileFragment.this);
                    } else {
                        if (profileManager.getPostOfflineAssessments() != null) {
                            // Offline with queued assessments: confirming resets the session as
                            // clearSessionAndSignIn does, and dismissing keeps the user signed in.
                            // The return keeps the splash reset below from also running.
                            new DialogLogoutInfo(getActivity(), new ActionListener() {
                                @Override
                                public void onConfirm() {
                                    clearSessionAndSignIn(ProfileFragment.this);
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            return;
                        }

                        // Offline with nothing queued: restarts at the splash screen in a new task
                        // with the back stack cleared, so Back cannot return here, then zeroes
                        // trial day and remember-me and clears the cache; unlike
                        // clearSessionAndSignIn, the launch count is kept.
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        AppUtils.slideInFromLeft(getActivity());
                        profileManager.setTrialDay(0);
                        profileManager.setRememberMe(0);
                        profileManager.clearCache();
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Reads updateNowText, so bindViews must have run first or this line throws; onResume
        // shows this prompt only to members who are not pro.
        updateNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(getActivity(), MembershipDetailsActivity.class);
                AppUtils.slideLeftTransition(getActivity());
            }
        });


        findRootViewById(R.id.lnfriendandsupport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Switches the pager held statically by HomeActivity to page index 2; a null
                    // pager is skipped.
                    if (HomeActivity.viewPager != null)
                        HomeActivity.viewPager.setCurrentItem(2);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });

        findRootViewById(R.id.lnresources).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(getActivity(), ResourcesActivity.class);
                AppUtils.slideLeftTransition(getActivity());
            }
        });

        findRootViewById(R.id.lnsetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(getActivity(), SettingActivity.class);
                AppUtils.slideLeftTransition(getActivity());
            }
        });

        findRootViewById(R.id.imgInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogFindInformation(getActivity());
            }
        });

        findRootViewById(R.id.r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findRootViewById(R.id.ln_update_assessment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first cached assessment's IsMerged flag picks the update screen. A null
                    // list opens nothing, and an empty list throws IndexOutOfBoundsException,
                    // which the generic catch absorbs.
                    List<GetBaseAssessmentModel> getBaseAssessmentModelList =
                            profileManager.getOfflineAssessmentData();
                    if (getBaseAssessmentModelList != null) {
                        if (getBaseAssessmentModelList.get(0).IsMerged) {
                            openActivity(getActivity(), MergeUpdateAssessmentActivity.class);
                            AppUtils.slideLeftTransition(getActivity());

                        } else {
                            openActivity(getActivity(), UpdateAssessmentActivity.class);
                            AppUtils.slideLeftTransition(getActivity());
                        }
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        findRootViewById(R.id.llWatchHowToUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the video's stream configuration asynchronously; failures reach onError,
                // which ignores them.
                VimeoClient.getInstance().fetchVideo("https://vimeo.com/596052917", null, new VideoConfigCallback() {
                    @Override
                    public void onConfigLoaded(VideoResponse videoConfig) {
                        try {
                            // Only the 540p stream is used. A null stream map or null URL ends in
                            // the caught NullPointerException, and a blank URL opens nothing.
                            String VideoUrl = videoConfig.streams.get("540p");
                            if (!VideoUrl.trim().equals(""))
                                startActivity(PlayerActivity.createIntent(getContext(), VideoUrl, "Instructional", R.drawable.ic_play_button));
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            }
        });

        findRootViewById(R.id.lnimgeupload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets up an oval crop fixed at 1:1 with rotation, scaling and flipping off and
                // the user icon as the default drawable; the crop screen is given no source image.
                CropImageOptions options = new CropImageOptions();
                options.touchMode = AkashImageView.TouchMode.ON_TOUCH;
                options.cropShape = AkashImageView.CropShape.OVAL;
                options.activityTitle = "Health Science Index";
                options.outputWidth = -1;
                options.outputHeight = -1;
                options.outputSize = -1;
                options.ratioX = 1;
                options.ratioY = 1;
                options.enableCrop = true;
                options.enableCrop = true;
                options.showFrame = false;
                options.imageAlignment = AkashImageView.ImageAlignment.CENTER;
                options.enableRotate = false;
                options.enableScale = false;
                options.enableScale = false;
                options.enableRotate = false;
                options.flip = false;
                options.fixedAspect = true;
                options.saveProcess = false;
                options.showProcess = false;
                options.defaultDrawable = R.drawable.ic_user;
                options.validate();
                options.validate();
                Intent intent = new Intent().setClass(getActivity(), AkashImageActivity.class);
                Bundle args = new Bundle();
                // original input image
                args.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                // Crop options
                args.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                // The options and the null source travel together in a nested Bundle under the
                // bundle extra key.
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", args);
                FragmentActivity activity = getActivity();
                // Started from the host activity rather than from the fragment, so the result goes
                // to the activity's onActivityResult under request code 203 and not to this
                // fragment.
                activity.startActivityForResult(intent, 203);
            }
        });
    }

    /**
     * Used on logout when the device is online and offline assessments are queued. When connected,
     * it shows the progress dialog and requests the user's friends data with a ProfileSyncCallback
     * bound to this fragment, which handles what follows. When not connected, it returns without
     * acting. Hiding the dialog and the unsynced-data toast run only if a step before the return
     * throws.
     */
    public static void logoutWithSyncCheck(ProfileFragment fragment) {
        try {
            if (AppUtils.isConnected(fragment.getActivity())) {
                fragment.showProgressDialog();
                ApiRequests.fetchUserFriends(fragment.getActivity(), new ProfileSyncCallback(fragment));
            }
            return;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        fragment.hideProgressDialog();
        fragment.showToast("You have un-synced data in your device. Please Sync the data before logout.");
    }

    /**
     * Starts sign-in in a new task with the back stack cleared and plays the slide transition,
     * then zeroes trial day, remember-me and launch count and clears the cached session. Logout
     * reaches it only when nothing is queued online, or after the offline confirmation.
     */
    public static void clearSessionAndSignIn(ProfileFragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppUtils.slideInFromLeft(fragment.getActivity());
        fragment.profileManager.setTrialDay(0);
        fragment.profileManager.setRememberMe(0);
        fragment.profileManager.setLaunchesCount(0);
        fragment.profileManager.clearCache();
    }

}
