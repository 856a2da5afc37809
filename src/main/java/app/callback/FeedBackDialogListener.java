package app.callback;

import com.pritavex.hsi.hsi.FeedbackDialogHolder;
import app.hsi.listener.ActionListener;

public class FeedBackDialogListener implements ActionListener
{
    public final FeedbackDialogHolder parent;

    public FeedBackDialogListener(FeedbackDialogHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.owner.activity.hideProgress();
    }

    /**
     * Dismiss also leaves the screen through onBackPressed, while confirm only hides progress.
     */
    @Override
    public void onDismiss() {
        parent.owner.activity.hideProgress();
        parent.owner.activity.onBackPressed();
    }
}
