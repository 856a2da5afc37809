/*
 * A View.OnClickListener in the adapter package.
 */
package com.pritavex.hsi.adapter;

import android.view.View;

public class SelectableViewHolder$1
implements View.OnClickListener {
    @Override
    public void onClick( View v) {
        throw null;
    }
}
