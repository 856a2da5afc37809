/*
 * Request callback for the settings screen. It ignores successful responses, and on a network
 * error it only hides the progress indicator.
 */
package app.callback;

import com.pritavex.hsi.hsi.SettingActivity;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class SettingResponseCallback implements RequestCallback {

    public final SettingActivity parent;

    public SettingResponseCallback(SettingActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError(VolleyError error) {
        parent.hideProgress();
    }
}
