/*
 * Reapplies the daily and weekly alarms after the system clock is set, using values stored in
 * HsiCacheStore. onReceive delegates to scheduleAlarms, which responds only to
 * ACTION_TIME_CHANGED. Each alarm whose stored flag is true is passed to AppUtils with its saved
 * hour and minute, or weekday.
 */
package com.pritavex.hsi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import app.hsi.util.HsiCacheStore;

public class TimeChangedReceiver extends BroadcastReceiver
{
    /**
     * Other actions are ignored. A null action makes equals throw NullPointerException, which is
     * left to onReceive.
     */
    public final void scheduleAlarms(Context context, Intent intent)
    {
        if(intent.getAction().equals(Intent.ACTION_TIME_CHANGED))
        {
            // Without a context the flag is never read and stays false.
            Boolean status=false;
            if(context != null){
                status= HsiCacheStore.getBoolean2(context,"DAILYSTATUS");
            }
            if(status){
                int hour=0;
                int minute=0;
                if(context!=null){
                    hour= HsiCacheStore.getInt2(context,"HOURGET");
                }
                if(context!=null){
                    minute= HsiCacheStore.getInt2(context,"MINUTEGET");
                }
                AppUtils.scheduleDailyAlarm(context, hour, minute);
            }
            // The weekly alarm depends only on WEEKSTATUS, not on the daily outcome.
            Boolean statusWeek = false;
            if(context != null){
                statusWeek = HsiCacheStore.getBoolean2(context,"WEEKSTATUS");
            }
            if(statusWeek){
                int weeklyday  = 0;
                if(context!=null){
                    weeklyday = HsiCacheStore.getInt2(context,"WEEKLYDAY");
                }
                AppUtils.scheduleWeeklyAlarm(context, weeklyday);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A failure is logged, then scheduling runs once more outside the try; a second failure
        // is logged as well.
        try {
            scheduleAlarms(context, intent);
            // Returning after success means the retry below runs only when the first attempt
            // threw.
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Retry once after a failed attempt
        try {
            // Identical arguments mean an exception raised by the intent itself recurs here and is
            // printed once more.
            scheduleAlarms(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
