/*
 * Caches the friend reply for offline use in two places. The raw body is inserted as a new row of
 * the contacts table through the dashboard fragment's database helper. The body, mapped onto
 * FriendOffline, is also written back as JSON under OFFLINEFRIEND in the private hsi_cache
 * preferences. Request errors are only logged.
 */
package app.assessment.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.pritavex.hsi.fragment.DashBoardBaseFragment;
import com.pritavex.hsi.model.FriendOffline;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class FriendOfflineSaveHandler implements RequestCallback {

    public final DashBoardBaseFragment fragment;

    public FriendOfflineSaveHandler(DashBoardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            final Gson gson = new Gson();
            SQLiteOpenHelper openHelper = fragment.dashBoardApi;
            SQLiteDatabase db = openHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("frienddata", result);
            // Each reply adds a row, so earlier copies remain in the table; the database is closed
            // straight after.
            db.insert("contacts", null, cv);
            db.close();
            // Parsing happens after the insert, so a malformed body is already stored in the table
            // when the JSONException is thrown and printed.
            JSONObject jsonObject = new JSONObject(result);
            FriendOffline friendOffline = gson.fromJson(jsonObject.toString(), FriendOffline.class);
            Context context = fragment.settings.context;
            if (context != null) {
                SharedPreferences sessionprefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (sessionprefs != null) {
                    SharedPreferences.Editor editor = sessionprefs.edit();
                    if (editor != null) {
                        editor.putString("OFFLINEFRIEND", new Gson().toJson(friendOffline));
                        // apply writes the preference asynchronously and overwrites any earlier
                        // OFFLINEFRIEND value.
                        editor.apply();

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("error", error.toString());
    }
}
