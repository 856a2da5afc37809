/*
 * Click listener whose handler takes no action, so clicks have no effect.
 */
package com.pritavex.hsi.fragment;

import android.view.View;

public class ResourcesClickListener5 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
