/*
 * On a click, opens SelectCustomizeactivity from the profile fragment's activity and then applies
 * the left-slide transition.
 */
package app.assessment.callbacks;

import android.view.View;

import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.hsi.SelectCustomizeactivity;

import app.util.AppUtils;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openActivity(fragment.getActivity(), SelectCustomizeactivity.class);
        AppUtils.slideLeftTransition(fragment.getActivity());
    }
}
