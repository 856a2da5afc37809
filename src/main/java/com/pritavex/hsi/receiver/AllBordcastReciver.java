/*
 * Re-registers the daily and weekly alarms from stored settings whenever this receiver gets a
 * broadcast, because onReceive calls scheduleAlarms after its action check whatever the action.
 * scheduleAlarms reads the DAILYSTATUS and WEEKSTATUS flags through HsiCacheStore. For each flag
 * that is true, it reads the matching hour and minute, or weekday, and passes them to AppUtils.
 * Exceptions are printed and swallowed.
 */
package com.pritavex.hsi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import app.hsi.util.HsiCacheStore;

public class AllBordcastReciver extends BroadcastReceiver {

    /**
     * The two schedules are decided independently, so the daily alarm can be set while the weekly
     * one is skipped. With a null context both flags stay false and nothing is scheduled.
     */
    public final void scheduleAlarms(Context context) {
        Boolean status=false;
        if(context != null){
            status= HsiCacheStore.getBoolean2(context,"DAILYSTATUS");
        }
        if(status){
            // The values are passed as read: stored values 7 and 30 request a daily alarm at hour
            // 7, minute 30.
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
        Boolean statusWeek = false;
        if(context != null){
            statusWeek = HsiCacheStore.getBoolean2(context,"WEEKSTATUS");
        }
        if(statusWeek){
            // The stored weekday is forwarded unchanged, and AppUtils decides its range and
            // meaning.
            int weeklyday  = 0;
            if(context!=null){
                weeklyday = HsiCacheStore.getInt2(context,"WEEKLYDAY");
            }
            AppUtils.scheduleWeeklyAlarm(context, weeklyday);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An intent with a null action throws NullPointerException at the first equals call,
            // so scheduleAlarms is skipped for it.
            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED) || intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED) || intent.getAction().equals(Intent.ACTION_BATTERY_LOW) ||
                    intent.getAction().equals(Intent.ACTION_BATTERY_OKAY) || intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED) || intent.getAction().equals(Intent.ACTION_TIME_TICK) ||
                    intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                // Listed actions need no extra handling; every action reschedules below
            }
            scheduleAlarms(context);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
