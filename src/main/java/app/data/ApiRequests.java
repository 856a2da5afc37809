/*
 * Static entry points for server calls. Most read the stored user id from HsiCacheStore key "ID",
 * wrap it in a JSON body and post it through a new ApiClient to a fixed ApiEndpoints URL. The
 * outcome reaches the caller only through the given RequestCallback, since nothing is returned.
 * refreshAccessToken alone uses postJson; every other ApiClient call here uses
 * postAuthenticatedJson. createJsonRequest instead hands the work to AssessmentSyncManager.
 */
package app.data;

import android.content.Context;

import app.network.ApiClient;
import app.network.AssessmentSyncCallback;
import app.network.AssessmentSyncManager;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequests {

    public static void fetchUserScores(Context context, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // Sends the {userId} body from AppUtils.buildUserIdJson to friendsListUrl. The endpoint,
        // not the method name, determines what the callback receives.
        String url = ApiEndpoints.friendsListUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = AppUtils.buildUserIdJson(id);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void fetchUserFriends(Context context, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // Sends the same user-id body as fetchUserScores, this time to syncVersionUrl.
        String url = ApiEndpoints.syncVersionUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = AppUtils.buildUserIdJson(id);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void registerAppVersion(Context context, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        String url = ApiEndpoints.purchaseTemplatesUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", id);
            // The version sent is always the literal "2", not read from the build.
            jsonObject.put("Appversion", "2");
        } catch (JSONException e) {
            e.printStackTrace();
            // If a put fails, the body becomes null and is still passed to postAuthenticatedJson.
            jsonObject = null;
        }
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void postUserParam(Context context, RequestCallback callback, String param) {
        // Only an empty param stops the call. Unlike the neighbouring methods, context is not
        // checked here.
        if(param.equals("")) {
            return;
        }

        // Prints to standard output the same upload body that is built again below.
        System.out.println(new StringBuilder("").append(AppUtils.buildImageUploadJson(HsiCacheStore.getString2(context, "ID"), param).toString()).toString());

        ApiClient client = new ApiClient(context);
        // The body comes from buildImageUploadJson with the stored id and param, and is posted to
        // getProfileUrl.
        String url = ApiEndpoints.getProfileUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = AppUtils.buildImageUploadJson(id, param);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void fetchUserSettings(Context context, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // Sends the user-id body to templatePurchaseDetailUrl.
        String url = ApiEndpoints.templatePurchaseDetailUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = AppUtils.buildUserIdJson(id);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void fetchUserTemplates(Context context, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // Sends the user-id body to getDataUrl.
        String url = ApiEndpoints.getDataUrl;
        String id = HsiCacheStore.getString2(context, "ID");
        JSONObject jsonObject = AppUtils.buildUserIdJson(id);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    /**
     * Unlike the others, this has no context check and goes through postJson, with
     * lowercase keys clientid and refreshtoken.
     */
    public static void refreshAccessToken(Context context, RequestCallback callback) {

        ApiClient client = new ApiClient(context);
        String url = ApiEndpoints.refreshTokenUrl;
        // Both values come from HsiCacheStore: "ID" is sent as clientid and "RTOKEN" as
        // refreshtoken.
        String clientId = HsiCacheStore.getString2(context, "ID");
        String refreshToken = HsiCacheStore.getString2(context, "RTOKEN");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("clientid", clientId);
            jsonObject.put("refreshtoken", refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        client.postJson(url, jsonObject, callback);
    }

    public static void fetchUserById(Context context, String userId, RequestCallback callback) {

        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        String url = ApiEndpoints.friendsListShareDataUrl;
        // Uses the userId argument rather than the stored "ID", so the body names whichever user
        // the caller passes.
        JSONObject jsonObject = AppUtils.buildUserIdJson(userId);
        client.postAuthenticatedJson(url, jsonObject, callback);
    }

    public static void postJson(Context context, JSONObject obj, RequestCallback callback) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // The caller's object is sent unchanged to updateHelpForFriendUrl.
        String url = ApiEndpoints.updateHelpForFriendUrl;
        client.postAuthenticatedJson(url, obj, callback);
    }

    public static void createJsonRequest(Context context, RequestCallback callback, AssessmentSyncCallback assessmentCallback) {
        if(context == null) {
            return;
        }

        try {
            // The manager is constructed and not kept, so its work must begin in its constructor.
            // Any exception from it is printed and swallowed.
            new AssessmentSyncManager(context, callback, assessmentCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postSettingsJson(Context context, JSONObject postData, RequestCallback response) {
        if(context == null) {
            return;
        }

        ApiClient client = new ApiClient(context);
        // Posts the caller's data unchanged to sendFriendRequestUrl.
        String url = ApiEndpoints.sendFriendRequestUrl;
        client.postAuthenticatedJson(url, postData, response);
    }
}
