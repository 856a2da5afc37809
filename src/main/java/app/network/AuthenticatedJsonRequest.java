package app.network;

import d.a.c.w;
import d.a.c.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedJsonRequest extends d.a.c.f0.k {

    public final ApiClient apiClient;

    public AuthenticatedJsonRequest(ApiClient aThis, int method, String url, JSONObject jobject, x listener, w errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.apiClient = aThis;
    }

    /**
     * Headers are rebuilt on every call, so the bearer token is read from preferences each time,
     * not at construction.
     */
    @Override
    public Map<String, String> e() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", apiClient.preferences.getBearerToken());
        return headers;
    }
}
