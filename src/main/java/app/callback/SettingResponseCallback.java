package app.callback;

import com.pritavex.hsi.hsi.SettingParent;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class SettingResponseCallback implements RequestCallback {

    public final SettingParent parent;

    public SettingResponseCallback(SettingParent parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
    }

    /**
     * Success does nothing. Only the error path hides the owner activity's progress.
     */
    @Override
    public void onError(VolleyError error) {
        parent.owner.activity.hideProgress();
    }
}
