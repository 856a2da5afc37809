/*
 * Click listener that starts AudioTransparentActivity from the clicked view's context, then
 * applies the slide-left transition on that same context.
 */
package com.pritavex.hsi.fragment;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.AudioTransparentActivity;

import app.util.AppUtils;

/**
 * Opens the intro videos.
 */
public class ResourcesClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), AudioTransparentActivity.class));
        AppUtils.slideLeftTransition(v.getContext());
    }
}
