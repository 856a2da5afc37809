/*
 * On broadcast, shows the weekly notification with the fixed value 30303030 when the cached
 * "WEEKSTATUS" flag reads true.
 */
package com.pritavex.hsi.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.hsi.util.HsiCacheStore;

public class WeeklyAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // The null check is evaluated first, so the cache is never read with a null context.
            if (context != null && Boolean.valueOf(HsiCacheStore.getBoolean2(context,"WEEKSTATUS")))
            {
                WeeklyNotificationHelper.showWeeklyNotification(context, 30303030);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
