/*
 * Shows the notification_activity layout on creation and does nothing else; super.onCreate runs
 * before setContentView.
 */
package com.pritavex.hsi.notification;

import android.app.Activity;
import android.os.Bundle;

import com.pritavex.hsi.R;

public class NotificationActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
    }
}
