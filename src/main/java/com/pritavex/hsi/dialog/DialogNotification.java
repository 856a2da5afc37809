package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pritavex.hsi.R;
import com.pritavex.hsi.datepicker.time.HourAndMinutePicker;

import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;
import app.data.PrefsStore;
import app.dialog.NotificationToggleListener;

/**
 * Bottom-anchored dialog for the time of the daily reminder, the twin of
 * DialogWeeklyNotification. The time is saved and the alarm re-armed when the cancel text is
 * tapped, or when the switch is turned on.
 */
public class DialogNotification {

    public Dialog dialog = null;
    public SwitchCompat switchView;
    public LinearLayout notifyLayout;
    public HourAndMinutePicker timePicker;
    public Context context = null;
    public PrefsStore notificationPrefs;

    public boolean notifyEnabled = false;

    public DialogNotification(Context mContext) {

        context = mContext;
        notificationPrefs = new PrefsStore(mContext);

        dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notification);
        DialogWindowHelper.setupWindow(0, dialog.getWindow());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        switchView = dialog.findViewById(R.id.swicth);
        notifyLayout = dialog.findViewById(R.id.notifyView);
        timePicker = dialog.findViewById(R.id.timepicker);

        TextView txtCancel = dialog.findViewById(R.id.txtcancel);

        notifyEnabled = notificationPrefs.getDailyStatus();

        // The wheels always start on the stored time, so saving with reminders off keeps it.
        loadSettings();
        if (notifyEnabled) {
            switchView.setChecked(true);
            notifyLayout.setVisibility(View.VISIBLE);
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notificationPrefs.setHourGet(timePicker.getHour());
                notificationPrefs.setMinuteGet(timePicker.getMinute());

                // The alarm reads the time just written above, so those writes must come first.
                AppUtils.scheduleDailyAlarm(context, notificationPrefs.getHourGet(), notificationPrefs.getMinuteGet());

                notificationPrefs.setDailyStatus(notifyEnabled);

                dialog.cancel();
            }
        });

        // Attached after the saved state is restored, so the setChecked call above does not fire
        // it.
        switchView.setOnCheckedChangeListener(new NotificationToggleListener(this));
        dialog.show();

    }

    /**
     * Puts the stored reminder time on the hour and minute wheels.
     */
    public void loadSettings() {
        timePicker.hourPicker.setCurrentPosition(notificationPrefs.getHourGet());
        timePicker.minutePicker.setCurrentPosition(notificationPrefs.getMinuteGet());
    }

}
