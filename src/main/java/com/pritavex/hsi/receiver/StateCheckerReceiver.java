/*
 * Logs a debug line tagged Response for every broadcast it receives and does nothing else.
 */
package com.pritavex.hsi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StateCheckerReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("Response","onReceive");
    }
}
