package app.network;

import d.a.c.w;
import d.a.c.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedJsonRequestAlt extends d.a.c.f0.k {

    public final ApiClient apiClient;

    public AuthenticatedJsonRequestAlt(ApiClient aThis, int method, String url, JSONObject jobject, x listener, w errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.apiClient = aThis;
    }

    /**
     * Same headers as AuthenticatedJsonRequest, rebuilt per call, so the token is whatever
     * preferences hold at that moment.
     */
    @Override
    public Map<String, String> e() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", apiClient.preferences.getBearerToken());
        return headers;
    }
}
