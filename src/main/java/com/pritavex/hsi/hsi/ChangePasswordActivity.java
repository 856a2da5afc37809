package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;

import com.android.volley.VolleyError;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**** CHANGE PASSWORD SCREEN*****/
public class ChangePasswordActivity extends Base implements RequestCallback {
    /**
     * This activity is also the request callback; onSuccess and onError below receive the change
     * response.
     */
    public EditText oldPasswordField, newPasswordField, retypePasswordField;
    public PrefsStore session;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_change_password;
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
        session = new PrefsStore(this);
        oldPasswordField = (EditText) findView(R.id.edtoldpassword);
        newPasswordField = (EditText) findView(R.id.edtnewpassword);
        retypePasswordField = (EditText) findView(R.id.edtretypepassword);
    }

    @Override
    public void initData() {
        findView(R.id.txtchangepassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same password rules as the reset screen; connectivity is tested last.
                if (AppUtils.validatePasswordFormat(newPasswordField, ChangePasswordActivity.this)
                        && AppUtils.validatePasswordConfirmation(newPasswordField, retypePasswordField, ChangePasswordActivity.this)) {
                    if (!AppUtils.isConnected(ChangePasswordActivity.this)) {
                        showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                        return;
                    }
                    showProgress();
                    // Trimmed, as sign-in sends the password.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("userId", session.getId());
                        json.put("OldPassword", AppUtils.getTrimmedText(oldPasswordField));
                        json.put("NewPassword", AppUtils.getTrimmedText(newPasswordField));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new ApiClient(ChangePasswordActivity.this).postAuthenticatedJson(ApiEndpoints.changePasswordUrl, json, ChangePasswordActivity.this);
                }
            }
        });
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findView(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onSuccess(String responses) {
        hideProgress();
        if (ResponseParser.parseStatus(responses, this)) {
            showToast("Your password has been changed successfully");
            onBackPressed();
        } else {
            // The server refuses only a wrong old password once the new one has passed the checks.
            showToast("Your old password is incorrect.");
        }
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error the user stays here with the fields as entered.
        Log.d("Response", error.toString());
        hideProgress();
        showToast("Your password could not be changed. Please try again.");
    }
}
