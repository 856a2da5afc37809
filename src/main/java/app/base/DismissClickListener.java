package app.base;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

// Listener that dismisses the attached dialog when the view is clicked
public final class DismissClickListener implements View.OnClickListener {
    public final AppCompatDialog dialog;

    public DismissClickListener(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses on each click, and every click acts on the same stored instance.
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
