package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.PrefsStore;
import app.data.ResponseParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static JSONObject userDetail() throws Exception {
        return new JSONObject()
                .put("HelpFriendCount", 3).put("userId", "42").put("name", "Ann").put("email", "ann@example.org")
                .put("phonenumber", "555").put("isProMember", true).put("RegisterDate", "2026-01-01")
                .put("IsTrialPeriodExpired", false).put("TrialExpiredinDays", 14).put("IsMerged", false)
                .put("TemplatesName", "Default").put("TemplateIds", new org.json.JSONArray().put(1))
                .put("CharterNumber", "C-1").put("profileUrl", "");
    }

    @Test
    public void saveUserDetailsStoresTheUserForThePrefsStoreGetters() throws Exception {
        String reply = new JSONObject().put("status", true).put("Userdetail", userDetail()).toString();

        assertTrue(ResponseParser.saveUserDetails(reply, context));

        PrefsStore prefs = new PrefsStore(context);
        assertEquals("42", prefs.getId());
        assertEquals(3, prefs.getHelpFriendCount());
        assertTrue(prefs.isProMember());
    }

    @Test
    public void aMissingKeyStopsTheWritesAndReportsFailure() throws Exception {
        JSONObject detail = userDetail();
        detail.remove("email");
        String reply = new JSONObject().put("status", true).put("Userdetail", detail).toString();

        assertFalse(ResponseParser.saveUserDetails(reply, context));

        PrefsStore prefs = new PrefsStore(context);
        assertEquals("42", prefs.getId());
        assertFalse(prefs.isProMember());
    }

    @Test
    public void saveAccessTokenKeepsTheTokenForTheBearerHeader() throws Exception {
        String reply = new JSONObject().put("access_token", "t1").put("userId", "42").put("name", "Ann")
                .put("refresh_token", "r1").toString();

        assertEquals("t1", ResponseParser.saveAccessToken(context, reply));
        assertEquals("Bearer t1", new PrefsStore(context).getBearerToken());

        assertNull(ResponseParser.saveAccessToken(context, "{\"userId\":\"1\"}"));
    }
}
