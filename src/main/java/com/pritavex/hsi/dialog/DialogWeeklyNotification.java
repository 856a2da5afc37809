/*
 * Shows a bottom-anchored dialog for choosing whether a weekly alarm is on and on which weekday,
 * pre-filled from PrefsStore. The day wheel lists Sunday to Saturday, and a wheel position maps to
 * the stored day number as position plus one, so Sunday is 1 and Saturday is 7. The switch's
 * listener receives this wrapper. The cancel text acts as the save button: it writes the day,
 * schedules the alarm and stores whatever the enabled field holds at that moment.
 */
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
import com.pritavex.hsi.datepicker.WheelPicker;

import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;
import app.data.PrefsStore;
import app.dialog.WeeklyNotificationListener;

import java.util.ArrayList;

public class DialogWeeklyNotification {

    public Dialog dialog = null;
    public SwitchCompat switchView;
    public LinearLayout notifyView;
    public WheelPicker dayPicker;
    public Context context = null;
    public PrefsStore settings;

    /**
     * Pending on/off choice; copied from settings in the constructor and written back only when
     * the cancel text is tapped.
     */
    public boolean enabled = false;

    public DialogWeeklyNotification(Context mContext) {

        context = mContext;
        settings = new PrefsStore(mContext);

        dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_weekly_notification);
        DialogWindowHelper.setupWindow(0, dialog.getWindow());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        switchView = dialog.findViewById(R.id.swicth);
        notifyView = dialog.findViewById(R.id.notifyView);
        dayPicker = dialog.findViewById(R.id.daypicker);

        ArrayList<String> dayList = new ArrayList<>();
        dayList.add("Sunday");
        dayList.add("Monday");
        dayList.add("Tuesday");
        dayList.add("Wednesday");
        dayList.add("Thursday");
        dayList.add("Friday");
        dayList.add("Saturday");
        dayPicker.setDataList(dayList);

        TextView txtCancel = dialog.findViewById(R.id.txtcancel);

        enabled = settings.isWeekStatus();

        if (settings.isWeekStatus()) {
            switchView.setChecked(settings.isWeekStatus());
            notifyView.setVisibility(View.VISIBLE);
            // Stored day d maps to wheel position d - 1; the day-1 branch gives the same result,
            // position 0 for Sunday.
            if (settings.getWeeklyDay() == 1) {
                dayPicker.setCurrentPosition(0);
            } else {
                dayPicker.setCurrentPosition(settings.getWeeklyDay() - 1);
            }
        } else {
            // With the alarm off, the wheel defaults to position 1, Monday, and the notify view
            // keeps its layout visibility.
            dayPicker.setCurrentPosition(1);
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inverse of the mapping above: Wednesday at position 3 is saved as day 4.
                if (dayPicker.getCurrentPosition() == 0) {
                    settings.setWeeklyDay(1);
                } else {
                    settings.setWeeklyDay(dayPicker.getCurrentPosition() + 1);
                }

                // The alarm is scheduled with the just-saved day on every tap, before the status
                // flag is written.
                AppUtils.scheduleWeeklyAlarm(context, settings.getWeeklyDay());

                settings.setWeekStatus(enabled);

                dialog.cancel();
            }
        });

        switchView.setOnCheckedChangeListener(new WeeklyNotificationListener(this));
        dialog.show();

    }

}
