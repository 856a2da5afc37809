/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is stored in
 * HsiCacheStore under "FCMID". Every incoming message posts one local notification whose text
 * comes from AppUtils.buildFocusMessages, not from the message itself; the message's data and
 * notification body are only logged. On Android O and later the "kotlin_app" channel is created on
 * first use. The notification uses a custom layout showing the current time and four strings, and
 * tapping it opens SplashActivity.
 */
package com.pritavex.hsi.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.SplashActivity;

import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageServices extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        // The token is saved with putString2 under the key "FCMID" so other code can read it from
        // the cache store.
        HsiCacheStore.putString2(this, "FCMID", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MessageServices", "From: " + remoteMessage.getFrom());
        // The data payload is only written to the log; nothing below reads it to build the
        // notification.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MessageServices", "CommonMessage data payload: " + remoteMessage.getData());
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is looked up first and built only if absent, so later messages reuse the
            // existing one. High importance is what lets the heads-up custom view appear.
            NotificationChannel channel = notificationManager.getNotificationChannel("kotlin_app");
            if (channel == null) {
                channel = new NotificationChannel("kotlin_app", "KotlinApplication", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("kotlin_app_first_channel");
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "kotlin_app");

        Intent intent = new Intent(getApplication(), SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification_view);

        // Indexes 0 to 3 are read below, so the returned array must hold at least four strings or
        // an ArrayIndexOutOfBoundsException is thrown.
        String messageArray[] = AppUtils.buildFocusMessages(getApplicationContext());

        Date now = new Date(System.currentTimeMillis());
        // "hh" is a 12-hour clock with no AM/PM marker, so 14:05 is shown as "02:05".
        String string = new SimpleDateFormat("hh:mm", Locale.getDefault()).format(now);

        notificationView.setTextViewText(R.id.tvTime, string);

        notificationView.setTextViewText(R.id.notification_content_title, messageArray[0]);
        notificationView.setTextViewText(R.id.notification_content, messageArray[1]);
        notificationView.setTextViewText(R.id.notification_tips_title, messageArray[2]);
        notificationView.setTextViewText(R.id.notification_tips, messageArray[3]);

        // The same RemoteViews fills the heads-up, collapsed and expanded forms, so all three look
        // alike.
        notificationBuilder.setCustomHeadsUpContentView(notificationView);
        notificationBuilder.setCustomContentView(notificationView);
        notificationBuilder.setCustomBigContentView(notificationView);
        notificationBuilder.setCustomBigContentView(notificationView);

        //when you are using the remote view then you also need to specify the smallIcon not using it will cause the crash
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // -1 is Notification.DEFAULT_ALL, which turns on default sound, vibration and lights.
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        // The id is fixed at 1002, so each new message replaces the previous notification instead
        // of adding another.
        notificationManager.notify(1002, notificationBuilder.build());

        // getNotification() is null for data-only messages, hence the check before reading the
        // body.
        if (remoteMessage.getNotification() != null) {
            Log.d("MessageServices", "CommonMessage Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
