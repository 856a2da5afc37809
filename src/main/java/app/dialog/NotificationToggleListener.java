/*
 * Turns the daily notification on or off from a switch in DialogNotification, saving the state in
 * its preferences and showing or hiding the time layout. Turning it on also stores the time
 * picker's hour and minute and schedules the daily alarm for that time.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.pritavex.hsi.dialog.DialogNotification;

import app.util.AppUtils;

public class NotificationToggleListener  implements CompoundButton.OnCheckedChangeListener{
    public final DialogNotification notification;
    public NotificationToggleListener(DialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            notification.notifyEnabled = isChecked;
            notification.notificationPrefs.setDailyStatus(isChecked);
            notification.notifyLayout.setVisibility(View.VISIBLE);
            // The picker's hour and minute are read only after loadSettings has run.
            notification.loadSettings();
            notification.notificationPrefs.setHourGet(notification.timePicker.getHour());
            notification.notificationPrefs.setMinuteGet(notification.timePicker.getMinute());
            // The alarm time is read back from the preferences just written, so it matches the
            // picker's hour and minute.
            AppUtils.scheduleDailyAlarm(notification.context, notification.notificationPrefs.getHourGet(), notification.notificationPrefs.getMinuteGet());
        } else {
            // INVISIBLE keeps the layout's space, so the dialog keeps its size when notifications
            // are turned off.
            notification.notifyLayout.setVisibility(View.INVISIBLE);
            notification.notifyEnabled = isChecked;
            notification.notificationPrefs.setDailyStatus(isChecked);
        }
    }
}
