package com.pritavex.hsi.hsi;

import android.view.View;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.fragment.ResourcesClickListener1;
import com.pritavex.hsi.fragment.ResourcesClickListener2;
import com.pritavex.hsi.fragment.ResourcesClickListener3;
import com.pritavex.hsi.fragment.ResourcesClickListener4;
import com.pritavex.hsi.fragment.ResourcesClickListener5;
import com.pritavex.hsi.fragment.ResourcesClickListener6;

import app.util.AppUtils;

/**
 * The Resources section: tutorial and intro videos, how-tos, feedback, membership and templates.
 */
public class ResourcesActivity extends Base {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resources;
    }

    @Override
    public void initViews() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findView(R.id.r).setOnClickListener(new ResourcesClickListener5());
        findView(R.id.llTutorialVideos).setOnClickListener(new ResourcesClickListener1());
        findView(R.id.llIntroVideos).setOnClickListener(new ResourcesClickListener2());
        findView(R.id.llHowTo).setOnClickListener(new ResourcesClickListener3());
        findView(R.id.llFeedback).setOnClickListener(new ResourcesClickListener4());
        findView(R.id.llMembershipAndTemplates).setOnClickListener(new ResourcesClickListener6());
    }

    @Override
    public void initData() {

    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }
}
