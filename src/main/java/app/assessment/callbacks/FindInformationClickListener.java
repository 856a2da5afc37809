/*
 * Opens the find-information dialog on the dashboard fragment's activity whenever the attached
 * view is clicked.
 */
package app.assessment.callbacks;

import android.view.View;

import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.fragment.DashBoardBaseFragment;

public final class FindInformationClickListener implements View.OnClickListener {

    public final DashBoardBaseFragment fragment;

    public FindInformationClickListener(DashBoardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only the constructor is called and the instance is not kept.
        new DialogFindInformation(fragment.getActivity());
    }
}
