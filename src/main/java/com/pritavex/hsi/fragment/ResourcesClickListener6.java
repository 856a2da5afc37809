/*
 * Click listener that starts MembershipAndTamplates from the clicked view's own context and
 * applies the slide-left transition, so any screen holding the view can use it.
 */
package com.pritavex.hsi.fragment;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.MembershipAndTamplates;

import app.assessment.callbacks.AssessmentBaseFragment;
import app.util.AppUtils;

/**
 * Opens membership and templates.
 */
public class ResourcesClickListener6 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int i = AssessmentBaseFragment.INITIAL_INDEX;
        v.getContext().startActivity(new Intent(v.getContext(), MembershipAndTamplates.class));
        AppUtils.slideLeftTransition(v.getContext());
    }
}
