package com.pritavex.hsi.hsi;

import android.view.View;

public class FriendsProfileAssesmentActivity$3 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$3(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so the back arrow gets the same slide transition as the
        // system back key.
        this.activity.onBackPressed();
    }
}
