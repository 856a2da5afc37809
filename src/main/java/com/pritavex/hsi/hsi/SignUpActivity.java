package com.pritavex.hsi.hsi;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;
import com.pritavex.hsi.dialog.DialogTermsandprivacy;

import com.android.volley.VolleyError;
import app.callback.GroupIdsClickListener;
import app.callback.SponsorCheckListener;
import app.data.ApiEndpoints;
import app.hsi.listener.DialogCallback;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration screen. The activity is the callback of the register request; a new account is
 * cached like a sign-in, with the default template the account setup screens show, and goes on
 * to CompleteAccountSetupActivity with the sponsorship choice.
 */
public class SignUpActivity extends Base implements RequestCallback {
  /** Set by SponsorCheckListener: true when the user sponsors himself. */
  public boolean isIndividual;
  public EditText nameField, emailField, phoneField, passwordField, retypePasswordField, groupIdField;

  /**
   * The terms and privacy dialogs' callback. The dialog shows this screen's progress while its
   * page loads, and TermsWebViewClient hides it again.
   */
  public class SignUpCallback implements DialogCallback {
    public final SignUpActivity activity = SignUpActivity.this;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_sign_up;
  }

  @Override
  public int getBannerResId() {
    return R.drawable.background_gradient;
  }

  @Override
  public void onInfoClicked() {
    new DialogDaynamicInfoput(this, "INFORMATION", "Be sure to watch the 5 Minutes Instructional Video");
  }

  @Override
  public void initViews() {
    nameField = (EditText) findView(R.id.edtname);
    emailField = (EditText) findView(R.id.edtemail);
    phoneField = (EditText) findView(R.id.edtphone);
    passwordField = (EditText) findView(R.id.edtpassword);
    retypePasswordField = (EditText) findView(R.id.edtretypepassword);
    groupIdField = (EditText) findView(R.id.edtgroupid);
    RadioGroup sponsorship = (RadioGroup) findView(R.id.rgsponsor);
    sponsorship.setOnCheckedChangeListener(new SponsorCheckListener(this));
    sponsorship.check(R.id.self_sponsored);
  }

  @Override
  public void initData() {
    findView(R.id.txtgroupids).setOnClickListener(new GroupIdsClickListener(this));

    findView(R.id.txtterms).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new DialogTermsandprivacy(SignUpActivity.this, 1, new SignUpCallback());
      }
    });

    findView(R.id.txtprivacy).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new DialogTermsandprivacy(SignUpActivity.this, 2, new SignUpCallback());
      }
    });

    findView(R.id.txtsignin).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SignUpActivity.this, SignInActivity.class, null);
        AppUtils.slideLeftTransition(SignUpActivity.this);
      }
    });

    findView(R.id.l).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        hideKeyboard();
      }
    });

    findView(R.id.txtsignup).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (AppUtils.isEmpty(nameField)) {
          showToast("Please enter your full name");
        } else if (AppUtils.validateEmail(emailField, SignUpActivity.this)
                && AppUtils.validatePasswordFormat(passwordField, SignUpActivity.this)
                && AppUtils.validatePasswordConfirmation(passwordField, retypePasswordField, SignUpActivity.this)) {
          if (AppUtils.isConnected(SignUpActivity.this)) {
            JSONObject json = new JSONObject();
            try {
              json.put("name", AppUtils.getTrimmedText(nameField));
              json.put("email", AppUtils.getTrimmedText(emailField));
              json.put("password", AppUtils.getTrimmedText(passwordField));
              json.put("phonenumber", AppUtils.getTrimmedText(phoneField));
              // A self-sponsored user has no group; the server gives him the default one.
              json.put("groupId", isIndividual ? "" : AppUtils.getTrimmedText(groupIdField));
              json.put("createdOn", HsiCacheStore.getString2(SignUpActivity.this, "DATE"));
            } catch (JSONException e) {
              e.printStackTrace();
            }
            showProgress();
            new ApiClient(SignUpActivity.this).postAuthenticatedJson(ApiEndpoints.registerUserUrl, json, SignUpActivity.this);
          } else {
            showToast("You are not connected to the Internet. Please check your internet connection and try again.");
          }
        }
      }
    });
  }

  @Override
  public void onSuccess(String response) {
    hideProgress();
    boolean status = false;
    String message = "something went wrong";
    try {
      JSONObject json = new JSONObject(response);
      if (!json.getBoolean("status")) {
        message = json.getString("errorMessage");
      } else {
        // The same keys as a sign-in, then the default template, which the account setup
        // screens read back through PrefsStore.getSerializedTemplate.
        HsiCacheStore.putString2(this, "ID", json.getString("userId"));
        HsiCacheStore.putBoolean2(this, "isFirstRunCompleted", json.getBoolean("isFirstRunCompleted"));
        HsiCacheStore.putString2(this, "NAME", json.getString("name"));
        HsiCacheStore.putString2(this, "PROFILE_IMAGE", json.getString("profileUrl"));
        HsiCacheStore.putString2(this, "TOKEN", json.getString("token"));
        HsiCacheStore.putInt2(this, "DEFUALTVALUE", json.getInt("defaultValue"));
        HsiCacheStore.putString2(this, "RTOKEN", json.getString("refreshtoken"));
        HsiCacheStore.putInt2(this, "defaultTemplateId", json.getInt("defaultTemplateId"));
        HsiCacheStore.putBoolean2(this, "IsProMember", json.getBoolean("IsProMember"));
        JSONObject group = json.getJSONObject("group");
        HsiCacheStore.putString2(this, "groupImgUrl", group.getString("ImageUrl"));
        HsiCacheStore.putString2(this, "groupId", group.getString("Id"));
        HsiCacheStore.putString2(this, "com.pritavex.hsi.common.CommonSessionKey.groupName", group.getString("Name"));
        HsiCacheStore.putString2(this, "com.pritavex.hsi.common.CommonSessionKey.serializedTemplate",
                json.getJSONArray("Templates").getJSONObject(0).toString());
        status = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (status) {
      Bundle extras = new Bundle();
      extras.putBoolean("com.pritavex.hsi.hsi.HomeActivity.isIndividual", isIndividual);
      openActivity(this, CompleteAccountSetupActivity.class, extras);
      AppUtils.slideLeftTransition(this);
    } else {
      showToast(message);
    }
  }

  @Override
  public void onError(VolleyError error) {
    Log.d("Response", error.toString());
    hideProgress();
    showToast("something went wrong");
  }
}
