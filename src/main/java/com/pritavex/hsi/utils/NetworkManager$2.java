/*
 * Dialog click listener that cancels its dialog, closing it without any other action.
 */
package com.pritavex.hsi.utils;

import android.content.DialogInterface;

public final class NetworkManager$2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
