package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;

import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static final class Reply implements RequestCallback {
        String body;
        VolleyError error;

        @Override
        public void onSuccess(String response) {
            body = response;
        }

        @Override
        public void onError(VolleyError e) {
            error = e;
        }
    }

    private Reply post(boolean authenticated, String url, JSONObject body) {
        Reply reply = new Reply();
        if (authenticated) {
            new ApiClient(context).postAuthenticatedJson(url, body, reply);
        } else {
            new ApiClient(context).postJson(url, body, reply);
        }
        Looping.until(() -> reply.body != null || reply.error != null);
        return reply;
    }

    private JSONObject register(String email) throws Exception {
        Reply reply = post(false, ApiEndpoints.registerUserUrl,
                new JSONObject().put("name", "Ann").put("email", email).put("password", "Secret#123"));
        return new JSONObject(reply.body);
    }

    private JSONObject login(String email, String password) throws Exception {
        return new JSONObject(post(true, ApiEndpoints.loginUrl,
                new JSONObject().put("email", email).put("password", password)).body);
    }

    @Test
    public void registerThenLogInCachesTheUserAndTheTrialEnd() throws Exception {
        long registered = System.currentTimeMillis();
        assertTrue(register("ann@example.org").getBoolean("status"));

        JSONObject login = login("ann@example.org", "Secret#123");
        assertTrue(ResponseParser.parseStatus(login.toString(), context));
        // What SignInActivity.onSuccess caches from the login reply.
        HsiCacheStore.putString2(context, "ID", login.getString("userId"));
        HsiCacheStore.putString2(context, "TOKEN", login.getString("token"));
        HsiCacheStore.putString2(context, "RTOKEN", login.getString("refreshtoken"));

        Reply user = post(true, ApiEndpoints.getUserUrl, new JSONObject().put("userId", login.getString("userId")));
        assertTrue(ResponseParser.saveUserDetails(user.body, context));
        PrefsStore prefs = new PrefsStore(context);
        assertEquals(login.getString("userId"), prefs.getId());
        assertFalse(prefs.isProMember());

        Reply refreshed = post(false, ApiEndpoints.refreshTokenUrl, new JSONObject()
                .put("clientid", prefs.getId()).put("refreshtoken", HsiCacheStore.getString2(context, "RTOKEN")));
        String token = ResponseParser.saveAccessToken(context, refreshed.body);
        assertEquals("Bearer " + token, prefs.getBearerToken());
        Date expiry = ResponseParser.timestampFormat.parse(new JSONObject(refreshed.body).getString("subscription_expiry_date"));
        assertEquals(14, TimeUnit.MILLISECONDS.toDays(expiry.getTime() - registered + 60000));
    }

    @Test
    public void aWrongPasswordADuplicateEmailAndAMissingTokenAreRefused() throws Exception {
        register("bob@example.org");

        assertFalse(ResponseParser.parseStatus(login("bob@example.org", "Wrong#1234").toString(), context));
        assertFalse(register("bob@example.org").getBoolean("status"));
        HsiCacheStore.putString2(context, "TOKEN", "");
        assertNotNull(post(true, ApiEndpoints.getUserUrl, new JSONObject().put("userId", "1")).error);
    }
}
