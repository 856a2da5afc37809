/*
 * Receives the result of sending the pending posts during logout. A network error shows the
 * un-synced warning and closes the dialog. A response with a failed status shows only the warning,
 * and a good status does nothing here.
 */
package app.assessment.callbacks;

import com.android.volley.VolleyError;

import app.data.ResponseParser;
import app.network.RequestCallback;

public class ProfileSyncErrorCallback implements RequestCallback {

    public final ProfileSyncCallback owner;

    public ProfileSyncErrorCallback(ProfileSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        this.owner.profileFragment.showToast("You have un-synced data in your device. Please Sync the data before logout.");
        this.owner.profileFragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        if (!ResponseParser.parseStatus(response, owner.profileFragment.getActivity()))
            this.owner.profileFragment.showToast("You have un-synced data in your device. Please Sync the data before logout.");
    }
}
