package com.pritavex.hsi.hsi;

import android.view.View;

import com.pritavex.hsi.dialog.DialogFindInformation;

public class FriendsProfileAssesmentActivity$5 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$5(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the information dialog. Only the constructor is called, and no reference is kept.
        new DialogFindInformation(this.activity);
    }
}
