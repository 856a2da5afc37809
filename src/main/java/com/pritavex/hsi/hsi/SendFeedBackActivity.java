/*
 * Posts the typed feedback, with the session's user id, as JSON to the feedback endpoint and opens
 * DialogSendFeedback when the reply reports success. Blank input shows a toast, and a tap while
 * offline does nothing. Progress is shown before the request is built and hidden in either
 * callback. Leaving the screen hides progress and clears the field.
 */
package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogSendFeedback;

import com.android.volley.VolleyError;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.callback.FeedBackDialogListener;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*******
 *
 * ********* SEND FEED BACK SCREEN ************
 */
public class SendFeedBackActivity extends Base {
    public EditText feedbackField;
    /**
     * Supplies the user id sent with each message.
     */
    public PrefsStore session;
    public static final int defaultCode = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_send_feed_back;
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
        feedbackField = (EditText) findView(R.id.edtfeedback);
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
        findView(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is tested on the trimmed text, so input of only spaces gets the toast.
                if (!feedbackField.getText().toString().trim().equals("")) {
                    // Offline, the tap is ignored with no toast and no progress.
                    if (AppUtils.isConnected(SendFeedBackActivity.this)) {
                        showProgress();

                        String userId=session.getId();
                        // Trimmed the same way as the emptiness check, so what is sent matches
                        // what was tested.
                        String message=feedbackField.getText().toString().trim();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("UserId",userId);
                            jsonObject.put("Message",message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = null;
                        }

                        RequestCallback requestCallback = new RequestCallback() {

                            @Override
                            public void onSuccess(String responses) {
                                // Progress is hidden before the status check, so it goes away in
                                // either case; on a failed status the text stays for another try.
                                hideProgress();
                                if (ResponseParser.parseStatus(responses, SendFeedBackActivity.this)) {
                                    // The field is cleared only on success, before the dialog
                                    // opens.
                                    feedbackField.setText("");
                                    new DialogSendFeedback(SendFeedBackActivity.this, new FeedBackDialogListener(SendFeedBackActivity.this));
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                Log.d("Response", error.toString());
                                hideProgress();
                            }

                        };
                        // A new client is made on each tap; the callback above receives its reply.
                        ApiClient apiClient = new ApiClient(SendFeedBackActivity.this);
                        apiClient.postJson(ApiEndpoints.sendFeedbackUrl, jsonObject, requestCallback);

                    }
                } else {
                    showToast("Please enter feedback.");
                }
            }
        });
        findView(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping this view hides the soft keyboard; failures are only logged.
                try {
                    hideKeyboard();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first, then progress and the text are cleared; feedbackField must already be
        // set, which initViews does.
        super.onBackPressed();
        hideProgress();
        feedbackField.setText("");
        AppUtils.slideInFromLeft(this);
    }
}
