/*
 * Dialog click listener tied to the system wireless settings action, creating an intent for that
 * screen.
 */
package com.pritavex.hsi.utils;

import android.content.DialogInterface;
import android.content.Intent;

public final class NetworkManager$3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new Intent("android.settings.WIRELESS_SETTINGS");
        throw null;
    }
}
