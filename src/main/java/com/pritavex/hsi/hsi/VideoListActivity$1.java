/*
 * Implements View.OnClickListener through one onClick method that receives the clicked view.
 */
package com.pritavex.hsi.hsi;

import android.view.View;

public class VideoListActivity$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        throw null;
    }
}
