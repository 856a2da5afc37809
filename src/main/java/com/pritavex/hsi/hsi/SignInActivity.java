/*
 * Sign-in screen. The login button validates email and password, resets reminder and trial
 * settings to defaults, and posts the credentials with the cached creation date and device token
 * info; this activity is the callback. onSuccess caches the returned user, token and group fields.
 * When the response status is true, it requests user details and the user's templates. Once the
 * templates parse, offline assessment data is saved, reminder defaults are written again, daily
 * and weekly alarms are scheduled, and HomeActivity replaces the whole task.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import app.util.AppUtils;
import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;

import java.text.DateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends Base implements RequestCallback {
  public static final int DEFAULT_CODE=0;
  /**
   * Bound in initViews. initData attaches a listener to rememberCheckBox, so initViews has to run
   * before initData.
   */
  public CheckBox rememberCheckBox;
  public EditText emailField;
  public EditText passwordField;
  public PrefsStore session;

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_sign_in;
  }

  @Override
  public int getBannerResId() {
    return R.drawable.background_gradient;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    AppUtils.slideInFromLeft(this);
  }

  @Override
  public void onInfoClicked() {
    new DialogDaynamicInfoput(this, "INFORMATION", "Be sure to watch the 5 Minutes Instructional Video");
  }

  @Override
  public void initViews() {
    rememberCheckBox = (CheckBox) findView(R.id.chkremember);
    emailField = (EditText) findView(R.id.edtemail);
    passwordField = (EditText) findView(R.id.edtpassword);
  }

  @Override
  public void initData() {
    session = new PrefsStore(this);

    findView(R.id.txtlogin).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

        // Validation stops at the first failing field, and nothing is sent unless both checks
        // pass.
        if (!AppUtils.validateEmail(emailField, SignInActivity.this)) {
          return;
        } else if (!AppUtils.validatePasswordFormat(passwordField, SignInActivity.this)) {
          return;
        } else {
          if (AppUtils.isConnected(SignInActivity.this)) {
            if (SignInActivity.this != null) {
              // Reminder defaults are stored before the request is sent: weekly on today's day of
              // the week, daily at 8:00, both reminders on, trial day 0 and remind 1. A Tuesday
              // login stores Calendar.TUESDAY, which is 3.
              int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
              session.setWeeklyDay(weekDay);
              session.setHourGet(8);
              session.setMinuteGet(0);
              session.setDailyStatus(true);
              session.setWeekStatus(true);
              session.setTrialDay(0);
              session.setRemind(1);
              // Builds the login request; the response arrives in onSuccess/onError of this activity
              RequestCallback callback = SignInActivity.this;
              // VolleyLog.DEBUG is a static flag, so this turns on Volley debug logging for the
              // whole process, not just this request.
              VolleyLog.DEBUG = true;
              if (callback != null) {
                ApiClient client = new ApiClient(SignInActivity.this);
                String url = ApiEndpoints.loginUrl;
                String email = AppUtils.getTrimmedText(emailField);
                String password = AppUtils.getTrimmedText(passwordField);
                String createdOn = HsiCacheStore.getString2(SignInActivity.this, "DATE");
                String fcmId = HsiCacheStore.getString2(SignInActivity.this, "FCMID");
                JSONObject json = new JSONObject();
                // If any put fails, json becomes null and the post still goes out with that null
                // body.
                try {
                  json.put("email", email);
                  json.put("password", password);
                  json.put("createdOn", createdOn);
                  json.put("deviceInfo", AppUtils.buildDeviceTokenJson(fcmId, createdOn));
                } catch (JSONException e) {
                  e.printStackTrace();
                  json = null;
                }
                client.postAuthenticatedJson(url, json, callback);
              }
              // Progress is shown once the post has been queued; every outcome of onSuccess or
              // onError hides it.
              showProgress();
            }
          } else {
            showToast("You are not connected to the Internet. Please check your internet connection and try again.");
          }
        }
      }
    });

    findView(R.id.l).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        hideKeyboard();
      }
    });

    rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A checked box stores 1, an unchecked box stores 0.
        session.setRememberMe(b ? 1 : 0);
      }
    });

    findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        onBackPressed();
      }
    });

    findView(R.id.aTvSignUp).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SignInActivity.this,SignUpActivity.class,null);
        AppUtils.slideLeftTransition(SignInActivity.this);
      }
    });

    findView(R.id.txtforogtpassword).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SignInActivity.this,ForgotPasswordActivity.class,null);
        AppUtils.slideLeftTransition(SignInActivity.this);
      }
    });
  }

  @Override
  public void onSuccess(String response) {
    DateFormat format = ResponseParser.timestampFormat;
    Boolean status = false;
    try {
      JSONObject json;
      // A blank body skips parsing, so status stays false and the user sees Invalid login details.
      if (!response.trim().equals("")){
        json = new JSONObject(response);
        // Keys are cached one by one as they are read, and status is read last. A missing key
        // throws, leaving the earlier values cached and status false.
        HsiCacheStore.putString2(this, "ID", json.getString("userId"));
        HsiCacheStore.putBoolean2(this,"isFirstRunCompleted",json.getBoolean("isFirstRunCompleted"));
        HsiCacheStore.putString2(this, "NAME", json.getString("name"));
        HsiCacheStore.putString2(this, "PROFILE_IMAGE", json.getString("profileUrl"));
        HsiCacheStore.putString2(this, "TOKEN", json.getString("token"));
        HsiCacheStore.putInt2(this,"DEFUALTVALUE",json.getInt("defaultValue"));
        HsiCacheStore.putString2(this, "RTOKEN", json.getString("refreshtoken"));
        HsiCacheStore.putInt2(this, "defaultTemplateId", json.getInt("defaultTemplateId"));
        HsiCacheStore.putBoolean2(this,"IsProMember",json.getBoolean("IsProMember"));
        // The group object must contain ImageUrl, Id and Name; each value goes under its own cache
        // key.
        JSONObject obj = json.getJSONObject("group");
        HsiCacheStore.putString2(this, "groupImgUrl", obj.getString("ImageUrl"));
        HsiCacheStore.putString2(this, "groupId", obj.getString("Id"));
        HsiCacheStore.putString2(this, "com.pritavex.hsi.common.CommonSessionKey.groupName", obj.getString("Name"));
        status = json.getBoolean("status");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Connectivity is checked again before the follow-up requests.
    if (status) {
        if (AppUtils.isConnected(this)) {

          // User details are saved through ResponseParser when the status parses. This callback
          // hides the progress only on error.
          RequestCallback requestCallback=new RequestCallback() {
            @Override
            public void onError(VolleyError error) {
              Log.e("error", error.toString());
              hideProgress();
            }

            @Override
            public void onSuccess(String response) {
              if (ResponseParser.parseStatus(response, SignInActivity.this)) {
                ResponseParser.saveUserDetails(response, SignInActivity.this);
              }
            }
          };
            String user_id = session.getId();
            new ApiClient(this).postAuthenticatedJson(ApiEndpoints.getUserUrl, AppUtils.buildUserIdJson(user_id), requestCallback);
          // The templates request goes out right after the user details request, without waiting
          // for its response.
          ApiRequests.fetchUserTemplates(this, new RequestCallback() {
              @Override
              public void onError(VolleyError error) {
                Log.d("Response", error.toString());
                hideProgress();
              }
              @Override
              public void onSuccess(String response) {
                  hideProgress();
                  if (ResponseParser.parseStatus(response, SignInActivity.this)) {
                      // HomeActivity opens only when the status parses and the base assessments
                      // are non-null. Otherwise the user stays here with the progress hidden.
                      if (ResponseParser.parseBaseAssessments(response) != null) {
                          {
                              hideProgress();
                              session.setOfflineAssessmentData(ResponseParser.parseBaseAssessments(response));
                              session.setLaunchesCount(0);
                              session.setTrialDay(0);
                              int weeklyDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                              session.setWeeklyDay(weeklyDay);
                              session.setHourGet(8);
                              session.setMinuteGet(0);
                              session.setDailyStatus(true);
                              session.setWeekStatus(true);
                              session.setRemind(1);
                              // Both alarms use the values just stored: daily at 8:00 and weekly
                              // on today's day.
                              AppUtils.scheduleDailyAlarm(SignInActivity.this, session.getHourGet(), session.getMinuteGet());
                              AppUtils.scheduleWeeklyAlarm(SignInActivity.this, session.getWeeklyDay());
                              // NEW_TASK together with CLEAR_TASK empties the task, so Back from
                              // HomeActivity does not return to sign-in.
                              startActivity(new Intent(SignInActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                              AppUtils.slideLeftTransition(SignInActivity.this);
                          }
                      }
                  }
              }
          });
      } else {
        hideProgress();
        showToast("You are not connected to the Internet. Please check your internet connection and try again.");
      }
    } else {
      hideProgress();
      showToast("Invalid login details.");
    }
  }

  @Override
  public void onError(VolleyError error) {
    // A failed login request is only logged and the progress hidden; no message is shown to the
    // user.
    Log.d("Response", error.toString());
    hideProgress();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
