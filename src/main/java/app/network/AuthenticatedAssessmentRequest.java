/*
 * Volley JSON request that AssessmentSyncManager uses for the first upload of its chain. The body,
 * method and listeners go unchanged to JsonObjectRequest. getHeaders builds a new map with a JSON
 * content type and an Authorization value read from the manager's preferences.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedAssessmentRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final AssessmentSyncManager syncManager;

    public AuthenticatedAssessmentRequest(AssessmentSyncManager aThis, int method, String url, JSONObject jobject, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.syncManager = aThis;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", syncManager.preferences.getBearerToken());
        return headers;
    }
}
