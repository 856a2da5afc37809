package com.pritavex.hsi.fragment;

import android.view.View;

/**
 * Every click throws; nothing here catches the exception it raises.
 */
public class ResourcesClickListener3 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // always ends in a NullPointerException
        throw null;
    }
}
