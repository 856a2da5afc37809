/*
 * Lets a user request a password reset by email and reacts to the server's answer. initViews wires
 * the email field and hands the send button to ForgotPasswordClickListener. initData makes the
 * back icon close the screen and the l view dismiss the keyboard. When ResponseParser accepts the
 * status, onSuccess opens ResetPasswordActivity with the typed email; otherwise it shows a toast
 * chosen from the error body. onError only logs and hides the progress.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.data.ResponseParser;
import app.network.RequestCallback;
import app.callback.ForgotPasswordClickListener;
import app.util.AppUtils;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ForgotPasswordActivity extends Base implements RequestCallback {
    public EditText edtfoemail;
    public final static int defaultIndex = 0;

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogDaynamicInfoput(this, "INFORMATION", "Be sure to watch the 5 Minutes Instructional Video");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initViews() {
        edtfoemail = (EditText) findView(R.id.edtforgotpassword);
        findView(R.id.txtsendresetlink).setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    public void initData() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findView(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, this)) {

            try {
                hideProgress();
                // The email is read from the field when the response arrives and is sent under the
                // "email" extra, so edits made while the request was pending are what the next
                // screen receives.
                startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("email", edtfoemail.getText().toString()));


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            hideProgress();
            boolean isInvalidEmail = false;


            try {
                // Empty or whitespace-only bodies skip parsing, and a body that isn't JSON or
                // lacks errorMessage throws into the catch; both cases leave the generic message.
                // Example: {"errorMessage":"invalid email"} matches case-insensitively and yields
                // the valid-email prompt.
                if (!response.trim().equals("")) {
                    isInvalidEmail = new JSONObject(response).getString("errorMessage").equalsIgnoreCase("Invalid Email");
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            String Message = isInvalidEmail ? "Please enter a valid email address" : "something went wrong";
            showToast(Message);


        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        hideProgress();

    }
}
