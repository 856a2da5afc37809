/*
 * Handles the user-details reply on the home screen and can show a trial reminder. The reminder
 * needs a good status, saved user details, a cached trial day of 0, a non-zero cached remind flag
 * and a session group ID of "default". When all hold, it opens the dashboard info dialog, plays a
 * bundled sound once and sets the trial day to 1. Errors are only logged.
 */
package app.callback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.pritavex.hsi.dialog.DialogDashboardInfo;
import com.pritavex.hsi.hsi.HomeActivity;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class TrialReminderCallback implements RequestCallback {
    public final HomeActivity activity;

    public TrialReminderCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);

        if (ResponseParser.parseStatus(response, activity)) {
            if (ResponseParser.saveUserDetails(response, activity)) {
                Log.d("Response", "call");
                final Context trialContext = activity.sessionManager.context;
                // With no session context, the trial day counts as 0, so the reminder check
                // continues.
                final int trialDay = trialContext != null ? HsiCacheStore.getInt2(trialContext, "TRIALDAY") : 0;
                if (trialDay == 0) {
                    final Context remindContext = activity.sessionManager.context;
                    // A missing context gives -1, which counts as non-zero and lets the reminder
                    // through; only a stored 0 blocks it.
                    final int remind = remindContext != null ? HsiCacheStore.getInt2(remindContext, "REMIND") : -1;
                    if (remind != 0) {
                        // The literal comes first, so a null group ID compares false instead of
                        // throwing.
                        if ("default".equals(activity.sessionManager.getGroupId())) {
                            new DialogDashboardInfo(activity);
                            // play the bundled reminder sound once
                            try {
                                MediaPlayer player = new MediaPlayer();
                                AssetFileDescriptor descriptor = activity.getAssets().openFd("music.mp3");
                                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                        descriptor.getLength());
                                // The descriptor can be closed once setDataSource has returned,
                                // because the player holds its own reference to the data.
                                descriptor.close();
                                // prepare is synchronous, so the asset is read on the calling
                                // thread before start.
                                player.prepare();
                                player.setVolume(1.0F, 1.0F);
                                player.setLooping(false);
                                player.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This still runs when playback failed, because any sound error is
                            // caught above.
                            activity.sessionManager.setTrialDay(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("error", error.toString());
    }
}
