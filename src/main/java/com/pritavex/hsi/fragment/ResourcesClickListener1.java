package com.pritavex.hsi.fragment;

import android.view.View;

import app.assessment.callbacks.AssessmentBaseFragment;

/**
 * Every click throws after reading position; nothing here catches it.
 */
public class ResourcesClickListener1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int i = AssessmentBaseFragment.INITIAL_INDEX;
        // always ends in a NullPointerException
        throw null;
    }
}
