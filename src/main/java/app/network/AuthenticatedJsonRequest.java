/*
 * Volley JSON request built by ApiClient.postAuthenticatedJson, with its body, method and
 * listeners passed unchanged to JsonObjectRequest. getHeaders returns a new map holding a JSON
 * content type and an Authorization value read from the client's preferences when Volley collects
 * headers.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final ApiClient apiClient;

    public AuthenticatedJsonRequest(ApiClient aThis, int method, String url, JSONObject jobject, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.apiClient = aThis;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", apiClient.preferences.getBearerToken());
        return headers;
    }
}
