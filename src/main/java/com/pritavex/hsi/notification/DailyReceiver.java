/*
 * Handles a broadcast by showing the summary notification, but only when the cached "DAILYSTATUS"
 * flag reads true. A null context or a false flag leaves it doing nothing beyond logging.
 */
package com.pritavex.hsi.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.hsi.util.HsiCacheStore;

public class DailyReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any exception from the cache lookup or the notification helper is caught and printed, so
        // onReceive never throws back to the broadcast.
        try
        {
        	Log.e("dailyReceiver","onReceive()");
            if (context != null){
            	Log.e("dailyReceiver","onReceive() context != null");
                if (Boolean.valueOf(HsiCacheStore.getBoolean2(context,"DAILYSTATUS")))
                {
                	Log.e("dailyReceiver","onReceive() getDailyStatus() is true");
                    SummaryNotificationHelper.showSummaryNotification(context);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
