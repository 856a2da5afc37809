/*
 * Lets the user edit their name and email, pre-filling both fields from HsiCacheStore and posting
 * the edited values to the update-user endpoint. initViews creates the PrefsStore and binds the
 * views, and initData wires the update and back buttons. onResume fills the fields once, and
 * submitUpdate validates them before sending an authenticated JSON request. On a successful status
 * the cached NAME and EMAIL are overwritten and the screen closes through onBackPressed.
 */
package com.pritavex.hsi.hsi;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;

import com.android.volley.VolleyError;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserDetailActivity extends Base {

    public static final int DEFAULT_FLAG = 0;

    public EditText nameInput;
    public EditText emailInput;
    public TextView updateButton;
    public PrefsStore session;
    /**
     * Starts false and is set true after the first populateFields call, so fields are filled at
     * most once per activity instance.
     */
    private boolean fieldsPopulated;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_change_user_detail;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initViews() {
        // populateFields reads session.context and submitUpdate reads session.getId(), so both
        // depend on this assignment having run first.
        session = new PrefsStore(this);
        nameInput = (EditText) findView(R.id.txtName);
        emailInput = (EditText) findView(R.id.txtEmail);
        updateButton = (TextView) findView(R.id.txtUpdate);
    }

    @Override
    public void initData() {


        // submitUpdate already catches Exception itself; these catches only log anything thrown
        // outside that block, so a click never propagates an exception.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {

                    submitUpdate();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Fills both fields with the cached NAME and EMAIL on the first resume only, so unsaved
            // edits survive when the screen returns to the foreground.
            if (!fieldsPopulated) {
                populateFields();
                fieldsPopulated = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public final void populateFields() {
        if (session != null) {
            Context nameContext = session.context;
            // A null context on the session leaves the field empty instead of reading the cache.
            nameInput.setText("" + (nameContext != null ? HsiCacheStore.getString2(nameContext, "NAME") : ""));
            Context emailContext = session.context;
            emailInput.setText("" + (emailContext != null ? HsiCacheStore.getString2(emailContext, "EMAIL") : ""));
        }
    }

    /**
     * Validate input fields and submit changes
     */
    public void submitUpdate() {
        try {
            // The checks run in order (name, then email, then connectivity), and each runs only if
            // the previous one passed, so at most one toast appears per click. For example, an
            // empty name shows only the name toast and the email is never checked.
            boolean valid = true;

            if (AppUtils.isEmpty(nameInput)) {
                AppUtils.showToast("Please enter your full name", ChangeUserDetailActivity.this);
                valid = false;
            }

            if (valid) {
                if (!AppUtils.validateEmail(emailInput, ChangeUserDetailActivity.this)) {
                    showToast("Please enter valid contact data.");
                    valid = false;
                }
                if (valid) {
                    // When offline nothing happens: no toast is shown and no progress indicator
                    // appears.
                    if (AppUtils.isConnected(ChangeUserDetailActivity.this)) {
                        showProgress();
                        String userId = session.getId();
                        String name = nameInput.getText().toString();
                        String email = emailInput.getText().toString();

                        JSONObject json = new JSONObject();
                        try {
                            json.put("userId", userId);
                            json.put("name", name);
                            json.put("email", email);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A failed put leaves json null, and the request below is still posted
                            // with that null body.
                            json = null;
                        }

                        RequestCallback callback = new RequestCallback() {
                            @Override
                            public void onSuccess(String jsonResponse) {
                                hideProgress();
                                // Any false status is reported as a duplicate email; the user
                                // stays on the screen with their edits intact.
                                boolean success = ResponseParser.parseStatus(jsonResponse, ChangeUserDetailActivity.this);
                                if (success) {
                                    // Values are re-read from the fields when the response arrives
                                    // rather than taken from the name and email captured above, so
                                    // text edited while the request was pending is what gets
                                    // cached.
                                    HsiCacheStore.putString2(ChangeUserDetailActivity.this, "NAME", nameInput.getText().toString());
                                    HsiCacheStore.putString2(ChangeUserDetailActivity.this, "EMAIL", emailInput.getText().toString());
                                    showToast("Your profile has been updated successfully.");
                                    onBackPressed();
                                } else {
                                    showToast("Your Email-id already exist.");
                                    hideProgress();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                // A network error is only logged and the progress indicator
                                // hidden; no message reaches the user.
                                Log.d("Response", error.toString());
                                hideProgress();
                            }
                        };
                        ApiClient apiClient = new ApiClient(ChangeUserDetailActivity.this);
                        apiClient.postAuthenticatedJson(ApiEndpoints.updateUserDetailUrl, json, callback);
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            // Hides a progress indicator that showProgress may have opened before the exception,
            // so it cannot stay on screen.
            hideProgress();
        }
    }

    /**
     * Leaves with a slide-in-from-left transition; the success path uses this too.
     */
    @Override
    public void onBackPressed() {
        // The transition is applied after the superclass handles the back press, so it animates
        // the exit that call triggers.
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }
}
