/*
 * Hosts the app's main four-page screen, where a ViewPager and a bottom navigation bar each move
 * the other to the matching page. On startup it adds a count badge to the third navigation item.
 * When online, it refreshes the access token, sends the user id to the user endpoint, and opens
 * the membership screen if the subscription has expired. It also takes the cropped profile photo
 * from the crop screen, shows it, and uploads it as Base64. On resume it fetches the user's
 * templates when a cached flag asks for an assessment update.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.DashBoardBaseFragment;
import com.pritavex.hsi.fragment.ProfileFragment;

import app.adapter.AssessmentPagerAdapter2;
import app.base.BaseActivity;
import app.callback.HomeSaveCallback;
import app.callback.TrialReminderCallback;
import app.crop.task.CropResult;
import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements RequestCallback {
    /**
     * Looked up in bindViews; it can be null if the layout lacks the id, so most uses check it
     * first.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Static, so it outlives this activity instance and can be reached without a reference to it;
     * it is reassigned each time bindViews runs.
     */
    public static ViewPager viewPager;
    /**
     * Created in bindViews and used for the user id, the friend count and the update-assessment
     * flag; its context field decides whether the cached values are read at all.
     */
    public PrefsStore sessionManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void bindViews() {
        // findViewIfNonZero returns the view typed to the field it is assigned to, so no cast is
        // written here.
        viewPager = findViewIfNonZero(R.id.viewpager);
        bottomNavigation = findViewIfNonZero(R.id.bottom_navigation);
        // Must be set before updateNotificationBadge, which reads the help-friend count from it.
        sessionManager = new PrefsStore(this);
        try {
            // The badge code casts the navigation bar's children, so any failure there is only
            // logged and the rest of setup still runs.
            updateNotificationBadge();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppUtils.isConnected(this)) {
            // Passing this as the callback sends the token response to onSuccess below, which also
            // checks the subscription expiry.
            ApiRequests.refreshAccessToken(this, this);
            TrialReminderCallback callback = new TrialReminderCallback(this);
            String user_id = sessionManager.getId();
            // The trial-reminder check goes through its own callback object, separate from the
            // token refresh above.
            new ApiClient(this).postAuthenticatedJson(ApiEndpoints.getUserUrl, AppUtils.buildUserIdJson(user_id), callback);
        }

    }

    @Override
    public void loadData() {
        // The pager and navigation listeners are only wired when the pager view exists;
        // bottomNavigation itself is not checked before its listener is set.
        if (viewPager != null) {

            // The adapter supplies the four pages in the order that the position switch below and
            // the menu switch further down both expect (0 dashboard, 1 update assessment, 2
            // friends, 3 profile).
            viewPager.setAdapter(new AssessmentPagerAdapter2(getSupportFragmentManager(), HomeActivity.this));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // Keeps the bar's highlight in step when the user swipes, for example a swipe
                    // to page 3 selects menu_profile; positions outside 0 to 3 change nothing.
                    if (bottomNavigation != null) {
                        switch (position) {
                            case 0:
                                bottomNavigation.setSelectedItemId(R.id.menu_dashboard);
                                break;
                            case 1:
                                bottomNavigation.setSelectedItemId(R.id.menu_update_assessment);
                                break;
                            case 2:
                                bottomNavigation.setSelectedItemId(R.id.menu_friends);
                                break;
                            case 3:
                                bottomNavigation.setSelectedItemId(R.id.menu_profile);
                                break;
                        }
                    }
                }
            });
            //BottomNavigation on item click listener
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // The reverse mapping of onPageSelected: each menu id moves the pager to its
                    // page, and returning true lets the bar mark the item selected.
                    switch (item.getItemId()) {
                        case R.id.menu_dashboard:
                            viewPager.setCurrentItem(0);
                            return true;
                        case R.id.menu_update_assessment:
                            viewPager.setCurrentItem(1);
                            return true;
                        case R.id.menu_friends:
                            viewPager.setCurrentItem(2);
                            return true;
                        case R.id.menu_profile:
                            viewPager.setCurrentItem(3);
                            return true;
                    }
                    // An unknown menu id returns false, so the bar does not select that item and
                    // the pager stays where it is.
                    return false;
                }
            });

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless request 203 comes back with data, which the later branches have to
        // tolerate.
        CropResult result = null;
        try {
            switch (requestCode) {
                // Request code 203 carries the crop screen's result under the
                // CROP_IMAGE_EXTRA_RESULT extra.
                case 203:
                    if (data != null) {
                        result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                    }
                    // The crop screen reports cancellation or error as result code 204 rather than
                    // RESULT_CANCELED.
                    boolean CANCELED = resultCode == 204;
                    if (resultCode == RESULT_OK) {
                        // Nothing is shown or uploaded if the crop result is missing or the
                        // profile page's image view is not built yet.
                        if (result == null || ProfileFragment.profileImageView == null) {
                            return;
                        }
                        // NO_CACHE makes Picasso read the new file instead of a bitmap cached
                        // under the same URI, and the circle transform matches the profile
                        // avatar's style.
                        RequestCreator imageRequest = Picasso.get().load(result.uri);
                        imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
                        imageRequest.transform(new CropCircleTransformation());
                        imageRequest.into(ProfileFragment.profileImageView, null);
                        try {
                            Bitmap photoss;
                            // The stream is opened separately from the Picasso request so the full
                            // bitmap can be encoded to Base64 for upload; try-with-resources
                            // closes it after decoding.
                            try (InputStream photoStream = getContentResolver().openInputStream(result.uri)) {
                                photoss = BitmapFactory.decodeStream(photoStream);
                            }
                            String strBase64 = AppUtils.bitmapToBase64(photoss);
                            showProgressDialog();
                            RequestCallback callback = new RequestCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    Log.d("Response", response);
                                    // saveProfileUrl reports whether the response held a profile
                                    // URL; only then is the image reloaded from the PROFILE_IMAGE
                                    // cache entry it stored.
                                    if (ResponseParser.saveProfileUrl(HomeActivity.this, response)) {
                                        hideProgressDialog();
                                        // With no context the load URL is the empty string.
                                        RequestCreator profileRequest = Picasso.get().load(sessionManager.context != null ? HsiCacheStore.getString2(sessionManager.context, "PROFILE_IMAGE") : "");
                                        profileRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
                                        profileRequest.transform(new CropCircleTransformation());
                                        profileRequest.into(ProfileFragment.profileImageView, null);
                                    } else {
                                        hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(com.android.volley.VolleyError error) {
                                    Log.d("Response", error.toString());
                                    hideProgressDialog();
                                }
                            };
                            if (AppUtils.isConnected(HomeActivity.this)) {
                                // The Base64 text is cached under BASE64STRING right after the
                                // upload is queued, before the server has answered.
                                ApiRequests.postUserParam(HomeActivity.this, callback, strBase64.trim().toString());
                                if (sessionManager.context != null)
                                    HsiCacheStore.putString2(sessionManager.context, "BASE64STRING", strBase64);
                            } else {
                                hideProgressDialog();
                            }
                            // A successful hand-off returns here; only a thrown exception falls
                            // through to hideProgressDialog below.
                            return;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (CANCELED) {
                        // With no result extra, reading message throws, and the outer catch only
                        // logs it.
                        showToast("" + result.message);
                    } else {
                        // Any other result code, such as a plain back press on the crop screen, is
                        // ignored.
                        return;
                    }
                    hideProgressDialog();
                    break;
                // Request 205 is the membership screen opened from onSuccess when the subscription
                // has expired; leaving it without RESULT_OK closes the home screen as well.
                case 205:
                    if (resultCode != RESULT_OK) {
                        finish();
                    }
                    break;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Off the first page, back returns to page 0 and resets the dashboard's own pager to 0,
            // while its view exists, instead of leaving. A null pager here throws, is logged, and
            // no transition runs.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                if (DashBoardBaseFragment.viewPager != null)
                    DashBoardBaseFragment.viewPager.setCurrentItem(0);
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
            // Runs after either branch, so the slide animation plays both when returning to page 0
            // and when leaving.
            AppUtils.slideInFromLeft(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking for a null saved state limits the membership redirect to the first creation, so
        // a rotation or process restore does not open it again.
        if (savedInstanceState == null)
            if (getIntent().getBooleanExtra("com.pritavex.hsi.hsi.HomeActivity.isIndividual", false)) {
                startActivity(new Intent(this, MembershipDetailsActivity.class));
            }
    }

    /**
     * Handles the token-refresh response started in bindViews: it stores the token, then compares
     * subscription_expiry_date with the current time.
     */
    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
        ResponseParser.saveAccessToken(this, response);
        // Stays null if the key is missing or the date fails to parse, and then no redirect
        // happens.
        Date date = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String tm = jsonObject.getString("subscription_expiry_date");
            date = ResponseParser.timestampFormat.parse(tm);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a date strictly earlier than now counts as expired; for example, an expiry of
        // yesterday opens the membership screen with its message flag.
        if (date != null && date.before(new Date())) {
            Intent i = new Intent(HomeActivity.this, MembershipDetailsActivity.class);
            i.putExtra("com.pritavex.hsi.hsi.MembershipDetailsActivity.showMessage", true);
            // Started for a result so onActivityResult can finish this activity unless the user
            // leaves membership with RESULT_OK.
            startActivityForResult(i, 205);
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        Log.d("Response", error.toString());
        hideProgressDialog();
        showToast(getString(R.string.somethingWentWrong));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            if (AppUtils.isConnected(this)) {
                // The flag is read only when the preferences context exists; otherwise it counts
                // as 0 and no templates are fetched. A value of 1 triggers the fetch, handled by
                // HomeSaveCallback.
                if ((sessionManager.context != null ? HsiCacheStore.getInt2(sessionManager.context, "UPDATEASSESSMENTMODE") : 0) == 1)
                    ApiRequests.fetchUserTemplates(HomeActivity.this, new HomeSaveCallback(this));
            }
            // The normal path ends here, offline or not.
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when the check above threw
        try {
            // Sets the update-assessment mode to 1 through the preferences store after the check
            // above failed.
            sessionManager.setUpdateAssessmentMode(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a badge showing the stored help-friend count to the navigation bar's third item. Each
     * call inflates and adds one more badge view, and bindViews calls it once.
     */
    public void updateNotificationBadge() {
        if (bottomNavigation != null) {
            // Reaches into the Material bar's internal view tree: its first child is taken as the
            // menu view, and that menu's children are the item views.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            if (menuView != null) {
                View view = menuView.getChildAt(2);
                if (view != null) {
                    BottomNavigationItemView itemView = (BottomNavigationItemView) view;
                    View badgeLayout = LayoutInflater.from(this)
                            .inflate(R.layout.custom_notification_badge_count, menuView, false);
                    if (badgeLayout != null) {
                        TextView textView = badgeLayout.findViewById(R.id.txtnotifiation_count_badge);
                        if (textView != null) {
                            // Counts of zero or below are shown as "0", and a count of 7 is shown
                            // as "7".
                            textView.setText((sessionManager.getHelpFriendCount() > 0) ? (new StringBuilder("").append(String.valueOf(sessionManager.getHelpFriendCount()))).toString() : "0");
                            itemView.addView(badgeLayout);
                        }
                    }
                }
            }
        }
    }
}
