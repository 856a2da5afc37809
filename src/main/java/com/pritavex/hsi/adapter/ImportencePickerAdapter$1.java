package com.pritavex.hsi.adapter;

import android.view.View;

public class ImportencePickerAdapter$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Always fails with a NullPointerException
        throw null;
    }
}
