/*
 * Volley JSON request that AssessmentSyncManager uses for every upload after the first. Like
 * AuthenticatedAssessmentRequest, its getHeaders returns a new map with a JSON content type and an
 * Authorization value read from the manager's preferences whenever Volley asks for headers.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedAssessmentRequestAlt extends com.android.volley.toolbox.JsonObjectRequest {

    public final AssessmentSyncManager syncManager;

    public AuthenticatedAssessmentRequestAlt(AssessmentSyncManager aThis, int method, String url, JSONObject jobject, Response.Listener listener, Response.ErrorListener errorListener) {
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
