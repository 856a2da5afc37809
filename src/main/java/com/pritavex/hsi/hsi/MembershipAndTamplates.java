/*
 * A hub screen from which the user picks one of three template actions: customizing, free
 * templates or adding a template. Each one opens its own activity with a slide-left transition. A
 * rounded gradient image is drawn at the top through Picasso. Back navigation uses a
 * slide-in-from-left transition, and the info button opens DialogFindInformation.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.ImageView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;

import app.transform.RoundedTransformation;
import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MembershipAndTamplates extends Base {
    public ImageView becomeMemberImage;
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_membership_and_tamplates;
    }

    @Override
    public void initViews() {
        becomeMemberImage = findView(R.id.imgbecomememer);
        // The image is loaded only when the layout has this view.
        if (becomeMemberImage != null){
            // Both values are passed unchanged to RoundedTransformation, which rounds the corners
            // and insets the image.
            int cornerRadius =  20;
            int margin = 15;
            // The drawable goes through Picasso rather than setImageResource, so that the rounding
            // transform can be applied to it.
            RequestCreator imageRequest = Picasso.get().load((R.drawable.background_gradient));
            imageRequest.transform(new RoundedTransformation(cornerRadius, margin));
            // noFade shows the finished bitmap at once, without Picasso's fade-in.
            imageRequest.noFade();
            // With a null callback, nothing is notified when loading succeeds or fails.
            imageRequest.into(becomeMemberImage, null);
        }

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findView(R.id.llCustomize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option opens its screen with no extras, then applies the slide-left
                // animation to match the forward direction.
                openActivity(MembershipAndTamplates.this, SelectCustomizeactivity.class, null);
                AppUtils.slideLeftTransition(MembershipAndTamplates.this);
            }
        });

        findView(R.id.llFreeTemplate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MembershipAndTamplates.this, FreeTemplateActivity.class, null);
                AppUtils.slideLeftTransition(MembershipAndTamplates.this);
            }
        });

        findView(R.id.llAddTemplate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MembershipAndTamplates.this, AddTemplateActivity.class, null);
                AppUtils.slideLeftTransition(MembershipAndTamplates.this);
            }
        });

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
        // The slide-in-from-left transition is the reverse of the slide-left used when the options
        // open.
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onInfoClicked() {
        // Building the dialog is the whole handler; no reference to it is kept.
        new DialogFindInformation(this);
    }
}
