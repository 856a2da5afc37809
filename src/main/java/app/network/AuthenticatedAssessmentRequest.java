package app.network;

import d.a.c.w;
import d.a.c.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedAssessmentRequest extends d.a.c.f0.k {

    public final AssessmentSyncManager syncManager;

    public AuthenticatedAssessmentRequest(AssessmentSyncManager aThis, int method, String url, JSONObject jobject, x listener, w errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.syncManager = aThis;
    }

    /**
     * Headers are rebuilt on each call, reading the bearer token from the sync manager's
     * preferences at that moment rather than at construction.
     */
    @Override
    public Map<String, String> e() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", syncManager.preferences.getBearerToken());
        return headers;
    }
}
