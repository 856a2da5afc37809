/*
 * Dialog action listener for the feedback screen. Confirming only hides the progress indicator.
 * Dismissing hides it and then leaves the screen through the activity's back action.
 */
package app.callback;

import com.pritavex.hsi.hsi.SendFeedBackActivity;
import app.hsi.listener.ActionListener;

public class FeedBackDialogListener implements ActionListener
{
    public final SendFeedBackActivity parent;

    public FeedBackDialogListener(SendFeedBackActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.hideProgress();
    }

    @Override
    public void onDismiss() {
        parent.hideProgress();
        parent.onBackPressed();
    }
}
