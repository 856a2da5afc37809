/*
 * Password reset screen: it collects a new password, its retype and an OTP key, and attaches a
 * ResetPasswordClickListener, built with this activity, to the send button. The activity also
 * implements RequestCallback, so the reset reply is handled by its onSuccess and onError. A good
 * status shows a confirmation toast and opens sign-in in a fresh task; a failed one shows a
 * failure toast and keeps the user here.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;

import com.android.volley.VolleyError;
import app.data.ResponseParser;
import app.callback.ResetPasswordClickListener;
import app.network.RequestCallback;
import app.util.AppUtils;

/**** RESET PASSWORD SCREEN*****/
public class ResetPasswordActivity extends Base implements RequestCallback {
    /**
     * Public, so the click listener given this activity can reach the three inputs.
     */
    public EditText newPasswordField, retypePasswordField, otpKeyField;
    public static final int defaultCode = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogDaynamicInfoput(ResetPasswordActivity.this, "INFORMATION", "Be sure to watch the 5 Minutes Instructional Video");
    }

    @Override
    public void initViews() {
        newPasswordField = (EditText) findView(R.id.edtnewpassword);
        retypePasswordField = (EditText) findView(R.id.edtretypepassword);
        otpKeyField = (EditText) findView(R.id.edtotpkey);
        // The listener receives this activity, which is both the source of the inputs and the
        // RequestCallback.
        findView(R.id.txtsendresetlink).setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    public void initData() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Tapping this view hides the soft keyboard.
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
        // Sign-in opens only when the server reported success; on failure the user stays here.
        boolean strResponse = ResponseParser.parseStatus(responses, this);
        // The toast shows in both cases, and progress is hidden before the early return, so a
        // failure leaves the form open for another try.
        showToast(strResponse ? "Your password has been reset successfully" : getString(R.string.passwordReset_failed));
        hideProgress();
        if (!strResponse) {
            return;
        }
        Intent intent = new Intent(this, SignInActivity.class);
        // CLEAR_TASK removes this screen and the back stack, so back from sign-in does not return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppUtils.slideInFromLeft(this);
    }

    /**
     * Only logs and hides progress; no message is shown to the user.
     */
    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        hideProgress();
    }
}
