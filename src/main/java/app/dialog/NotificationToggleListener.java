package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.pritavex.hsi.dialog.DialogNotification;

public class NotificationToggleListener  implements CompoundButton.OnCheckedChangeListener{
    public final DialogNotification notification;
    public NotificationToggleListener(DialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            notification.notifyEnabled = isChecked;
            notification.notificationPrefs.setNotificationsEnabled(isChecked);
            notification.notifyLayout.setVisibility(View.VISIBLE);
            // loadSettings runs before the time picker is read, so the saved hour and minute are
            // whatever the picker shows afterwards.
            notification.loadSettings();
            notification.notificationPrefs.setNotificationHour(notification.timePicker.getHour());
            notification.notificationPrefs.setNotificationMinute(notification.timePicker.getMinute());
            // Uses the values just saved to preferences, not those read directly from the picker.
            d.b.a.d.a_2.u(notification.context, notification.notificationPrefs.getNotificationHour(), notification.notificationPrefs.getNotificationMinute());
        } else {
            // INVISIBLE keeps the layout's space, so the dialog does not resize when notifications
            // are turned off.
            notification.notifyLayout.setVisibility(View.INVISIBLE);
            notification.notifyEnabled = isChecked;
            notification.notificationPrefs.setNotificationsEnabled(isChecked);
        }
    }
}
