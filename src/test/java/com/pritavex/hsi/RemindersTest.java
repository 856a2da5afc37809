package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.pritavex.hsi.datepicker.WheelPicker;
import com.pritavex.hsi.datepicker.time.HourAndMinutePicker;
import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.hsi.SplashActivity;
import com.pritavex.hsi.notification.DailyReceiver;
import com.pritavex.hsi.notification.WeeklyAlarmReceiver;
import com.pritavex.hsi.services.MessageServices;

import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The daily and weekly reminders: their dialogs, alarms, receivers and notifications, and the push message. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends ServerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final PrefsStore prefs = new PrefsStore(context);
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Moves the device's zone so that its clock now reads the given hour (the day follows). Only after the
     * sign-in: ResponseParser's static timestamp format keeps the zone it was made in.
     */
    private static void localHour(int hour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - utc + 36) % 24 - 12)));
    }

    private static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** That weekday of the current week at the given time, as the reminders count it. */
    private static long at(int dayOfWeek, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.type == AlarmManager.RTC_WAKEUP
                    && shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private Long armedAt(Class<?> receiver) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(receiver);
        return alarm == null ? null : alarm.triggerAtTime;
    }

    private void cancelAlarms() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
    }

    private static Dialog settingsDialog(Activity home, int row) {
        App.click(home, R.id.menu_profile);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                assertTrue(((ProfileFragment) fragment).rootView.findViewById(R.id.lnsetting).performClick());
            }
        }
        Activity settings = App.follow(home);
        App.click(settings, row);
        return ShadowDialog.getLatestDialog();
    }

    /** The text the notification shows in the given view. */
    private String shown(Notification notification, int id) {
        return ((TextView) notification.contentView.apply(context, null).findViewById(id)).getText().toString();
    }

    private void assertTapOpensTheStart(Notification notification) throws Exception {
        notification.contentIntent.send();
        Looping.idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDayAndTimeChosenInTheDialogsAreStoredAndArmTheRemindersWhoseTapOpensTheStart() throws Exception {
        String email = App.newEmail();
        App.register("Jo", email, "Secret#123");
        Activity home = App.signIn(email, "Secret#123");
        localHour(2);
        HsiCacheStore.putString2(context, "AREAFOCUS", "• Sleep");
        cancelAlarms();

        Dialog weekly = settingsDialog(home, R.id.lnnotification);
        int day = today() % 7 + 1;
        ((WheelPicker) weekly.findViewById(R.id.daypicker)).setValue(day - 1);
        weekly.findViewById(R.id.txtcancel).performClick();
        assertEquals(day, prefs.getWeeklyDay());
        assertTrue(prefs.isWeekStatus());
        // next weekday of this week at 08:00, or none when today is its last day
        assertEquals(day > today() ? (Long) at(day, 8, 0) : null, armedAt(WeeklyAlarmReceiver.class));

        Dialog daily = settingsDialog(home, R.id.lnnotification1);
        HourAndMinutePicker time = daily.findViewById(R.id.timepicker);
        time.hourPicker.setValue(5);
        time.minutePicker.setValue(30);
        daily.findViewById(R.id.txtcancel).performClick();
        assertEquals(5, prefs.getHourGet());
        assertEquals(30, prefs.getMinuteGet());
        assertTrue(prefs.getDailyStatus());
        assertEquals((Long) at(today(), 5, 30), armedAt(DailyReceiver.class));

        alarm(DailyReceiver.class).operation.send();
        Looping.idle();
        Notification summary = shadowOf(notifications).getNotification(1002);
        assertEquals("• Sleep", shown(summary, R.id.notification_content));
        assertTapOpensTheStart(summary);
        context.sendBroadcast(new Intent(context, WeeklyAlarmReceiver.class));
        Looping.idle();
        assertTapOpensTheStart(shadowOf(notifications).getNotification(30303030));
    }

    @Test
    public void bootDateTimeAndZoneChangesReArmTheRemindersThatAreOn() {
        localHour(2);
        prefs.setDailyStatus(true);
        prefs.setHourGet(6);
        prefs.setMinuteGet(15);
        prefs.setWeekStatus(true);
        prefs.setWeeklyDay(today());

        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED}) {
            cancelAlarms();
            context.sendBroadcast(new Intent(action));
            Looping.idle();
            assertEquals(action, (Long) at(today(), 6, 15), armedAt(DailyReceiver.class));
            assertEquals(action, (Long) at(today(), 8, 0), armedAt(WeeklyAlarmReceiver.class));
        }

        // turned off (as after log-out): nothing is re-armed and a due alarm shows nothing
        prefs.setDailyStatus(false);
        prefs.setWeekStatus(false);
        cancelAlarms();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        context.sendBroadcast(new Intent(context, DailyReceiver.class));
        context.sendBroadcast(new Intent(context, WeeklyAlarmReceiver.class));
        Looping.idle();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theAlarmsAreArmedForTheTimeAskedAndSkippedOnceItIsPast() {
        localHour(2);
        AppUtils.scheduleDailyAlarm(context, 5, 30);
        AppUtils.scheduleWeeklyAlarm(context, today());
        assertEquals((Long) at(today(), 5, 30), armedAt(DailyReceiver.class));
        assertEquals((Long) at(today(), 8, 0), armedAt(WeeklyAlarmReceiver.class));
        assertTrue(alarm(DailyReceiver.class).allowWhileIdle);

        cancelAlarms();
        AppUtils.scheduleDailyAlarm(context, 1, 0);
        localHour(10);
        AppUtils.scheduleWeeklyAlarm(context, today());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aPushMessagePostsTheSummaryNotification() throws Exception {
        HsiCacheStore.putString2(context, "AREAFOCUS", "• Mood");
        Bundle data = new Bundle();
        data.putString("from", "1234");
        data.putString("title", "ignored");

        Robolectric.buildService(MessageServices.class).create().get().onMessageReceived(new RemoteMessage(data));

        Notification summary = shadowOf(notifications).getNotification(1002);
        assertEquals("Your Areas of Focus:", shown(summary, R.id.notification_content_title));
        assertEquals("• Mood", shown(summary, R.id.notification_content));
        assertTapOpensTheStart(summary);
    }
}
