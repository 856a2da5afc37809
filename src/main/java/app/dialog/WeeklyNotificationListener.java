/*
 * Reacts to the weekly-notification switch: turning it on shows the picker area, saves the enabled
 * state and the chosen day, and schedules the weekly alarm; turning it off hides the area and
 * saves the disabled state.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.pritavex.hsi.dialog.DialogWeeklyNotification;

import app.util.AppUtils;

import java.util.Calendar;

public class WeeklyNotificationListener implements CompoundButton.OnCheckedChangeListener {

    public final DialogWeeklyNotification notificationDialog;

    public WeeklyNotificationListener(DialogWeeklyNotification notificationDialog) {
        this.notificationDialog = notificationDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            notificationDialog.notifyView.setVisibility(View.VISIBLE);
            // Picker positions run from 0 for Sunday: Calendar.SUNDAY (1) maps to 0 and other days
            // to day minus 1, so Wednesday (4) shows position 3.
            if (notificationDialog.settings.getWeeklyDay() == Calendar.SUNDAY)
                notificationDialog.dayPicker.setCurrentPosition(0);
            else
                notificationDialog.dayPicker.setCurrentPosition(notificationDialog.settings.getWeeklyDay() - 1);

            notificationDialog.enabled = isChecked;
            notificationDialog.settings.setWeekStatus(isChecked);

            // Maps the picker back the same way, position 3 giving 4, so the stored day and the
            // scheduled alarm follow the picker's position.
            if (notificationDialog.dayPicker.getCurrentPosition() == 0)
                notificationDialog.settings.setWeeklyDay(Calendar.SUNDAY);
            else
                notificationDialog.settings.setWeeklyDay(notificationDialog.dayPicker.getCurrentPosition() + 1);

            AppUtils.scheduleWeeklyAlarm(notificationDialog.context, notificationDialog.settings.getWeeklyDay());
        } else {
            notificationDialog.notifyView.setVisibility(View.INVISIBLE);
            notificationDialog.enabled = isChecked;
            notificationDialog.settings.setWeekStatus(isChecked);
        }
    }
}
