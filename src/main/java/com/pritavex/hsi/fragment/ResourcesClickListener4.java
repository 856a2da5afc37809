/*
 * Click listener that starts SendFeedBackActivity from the clicked view's own context and applies
 * the slide-left transition, so any screen holding the view can use it.
 */
package com.pritavex.hsi.fragment;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.SendFeedBackActivity;

import app.assessment.callbacks.AssessmentBaseFragment;
import app.util.AppUtils;

/**
 * Opens the feedback screen.
 */
public class ResourcesClickListener4 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int i = AssessmentBaseFragment.INITIAL_INDEX;
        v.getContext().startActivity(new Intent(v.getContext(), SendFeedBackActivity.class));
        AppUtils.slideLeftTransition(v.getContext());
    }
}
