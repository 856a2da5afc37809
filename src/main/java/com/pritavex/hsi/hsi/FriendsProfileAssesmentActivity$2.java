package com.pritavex.hsi.hsi;

import android.view.View;

import com.pritavex.hsi.dialog.DialogOpportunityGap;

/**
 * Opens the opportunity-gap dialog. Only the constructor is called, and no reference is kept.
 */
public class FriendsProfileAssesmentActivity$2 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$2(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogOpportunityGap(this.activity);
    }
}
