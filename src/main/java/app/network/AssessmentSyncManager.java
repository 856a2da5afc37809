/*
 * Works through a stored list of offline assessments as a chain of authenticated Volley POSTs to
 * ApiEndpoints.saveDataUrl. The constructor resets the stored index to 0 and sends the item at
 * that index. This object is its own response listener, so onResponse forwards every reply to the
 * RequestCallback. When ResponseParser accepts the reply, it writes index + 1 and sends that item,
 * or calls AssessmentSyncCallback.onSyncComplete after the last one. Each manager has at most one
 * upload in flight, since the next is sent only from the previous reply.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;

import org.json.JSONException;
import org.json.JSONObject;

// Uploads the stored offline assessments one by one, advancing the stored sync index after each accepted response.
public class AssessmentSyncManager implements Response.Listener, Response.ErrorListener {

    public RequestQueue requestQueue = null;
    public com.android.volley.toolbox.JsonObjectRequest currentRequest = null;
    public Context context;
    public PrefsStore preferences;
    public RequestCallback listener;
    /**
     * Both are set to this object, so every request in the chain reports back here.
     */
    public Response.Listener responseListener;
    public Response.ErrorListener errorListener;
    public AssessmentSyncCallback callback;

    public AssessmentSyncManager(Context context, RequestCallback listener, AssessmentSyncCallback callback) throws JSONException {
        this.context = context;
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        preferences = new PrefsStore(context);
        // A new manager always restarts the upload from the first stored assessment, even if
        // earlier ones were already sent.
        HsiCacheStore.putInt2(context, "POSTVERSIONSYSNCE", 0);
        this.listener = listener;
        responseListener = this;
        errorListener = this;
        this.callback = callback;

        if (preferences.getPostOfflineAssessments() != null) {
            // An empty list fails 0 < 0, so nothing is sent and onSyncComplete is never called.
            if (preferences.getPostVersionSync() < preferences.getPostOfflineAssessments().size()) {

                final PostAssessmentModel postAssessmentModel = preferences.getPostOfflineAssessments().get(preferences.getPostVersionSync());
                Gson gson = new Gson();
                final String jsonCart = gson.toJson(postAssessmentModel);
                System.out.println(jsonCart);
                JSONObject dataObject = null;
                // A null entry at the start index sends nothing, so the chain never starts.
                if (postAssessmentModel != null) {
                    dataObject = new JSONObject(jsonCart);
                    AuthenticatedAssessmentRequest request = new AuthenticatedAssessmentRequest(
                            this,
                            1,
                            ApiEndpoints.saveDataUrl,
                            dataObject,
                            responseListener,
                            errorListener);
                    currentRequest = request;
                    if (requestQueue != null) {
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
                        requestQueue.add(request);
                    }
                }
            }
        } else {
            Log.d("Response", "");
        }


    }

    @Override
    public void onResponse(Object response) {
        String result = ((JSONObject) response).toString();
        // The reply is forwarded before the status check, so the callback also sees replies the
        // server rejected.
        listener.onSuccess(result);

        if (context != null) {
            // On a rejected status the index is not advanced and no further item is sent, so the
            // chain stops here.
            if (ResponseParser.parseStatus(result, context)) {

                if (preferences.getPostOfflineAssessments() != null) {
                    if (requestQueue != null) {


                        // With three stored items, index 0 is sent first. Its accepted reply gives
                        // 0 < 2, which sends index 1. Then 1 < 2 sends index 2, and then 2 < 2
                        // fails and onSyncComplete runs.
                        if (preferences.getPostVersionSync() < preferences.getPostOfflineAssessments().size() - 1) {
                            int val = preferences.getPostVersionSync();
                            int newVal = val + 1;
                            if (preferences.context != null) {
                                HsiCacheStore.putInt2(preferences.context, "POSTVERSIONSYSNCE", newVal);
                            }

                            try {

                                // The next item is chosen by reading the index again after the
                                // write, so this read must return newVal for the chain to advance.
                                final PostAssessmentModel postAssessmentModel = preferences.getPostOfflineAssessments().get(preferences.getPostVersionSync());
                                Gson gson = new Gson();
                                final String jsonStr = gson.toJson(postAssessmentModel);
                                System.out.println(jsonStr);
                                JSONObject dataObject = new JSONObject(jsonStr);
                                AuthenticatedAssessmentRequestAlt request = new AuthenticatedAssessmentRequestAlt(
                                        this,
                                        1,
                                        ApiEndpoints.saveDataUrl,
                                        dataObject,
                                        responseListener,
                                        errorListener);
                                currentRequest = request;
                                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
                                requestQueue.add(request);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            callback.onSyncComplete();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network and server errors are only forwarded, and no later item is sent after a failed
        // upload.
        listener.onError(error);
    }

}
