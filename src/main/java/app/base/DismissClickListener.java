package app.base;

import android.view.View;

import c.b.c.v;

// Listener that dismisses the attached dialog when the view is clicked
public final class DismissClickListener implements View.OnClickListener {
    public final v dialog;

    public DismissClickListener(v dialog) {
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
