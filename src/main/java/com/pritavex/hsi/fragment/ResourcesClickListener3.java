/*
 * Click listener that starts HowToActivity from the clicked view's context, then applies the
 * slide-left transition on that same context.
 */
package com.pritavex.hsi.fragment;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.HowToActivity;

import app.util.AppUtils;

/**
 * Opens the how-tos.
 */
public class ResourcesClickListener3 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), HowToActivity.class));
        AppUtils.slideLeftTransition(v.getContext());
    }
}
