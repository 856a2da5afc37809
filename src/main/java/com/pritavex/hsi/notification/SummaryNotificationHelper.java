/*
 * Posts a notification that shows the current time and four text lines from
 * AppUtils.buildFocusMessages in a custom layout. On Android O and later it first creates the
 * "kotlin_app" channel if that channel is missing. It then builds the notification on that
 * channel, using the same RemoteViews for the heads-up, collapsed and expanded states. A tap opens
 * SplashActivity and dismisses the notification.
 */
package com.pritavex.hsi.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class SummaryNotificationHelper {

    public static void showSummaryNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later calls find it and leave its existing
            // settings alone.
            if (manager.getNotificationChannel("kotlin_app") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("kotlin_app", "KotlinApplication",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("kotlin_app_first_channel");
                notificationChannel.enableVibration(true);
                manager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "kotlin_app");
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_view);

        // The array needs at least four entries, because indexes 0 to 3 fill the content title,
        // content, tips title and tips.
        String[] messages = AppUtils.buildFocusMessages(context);
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
        String currentDate = simpleDateFormat.format(date);


        contentView.setTextViewText(R.id.tvTime, currentDate);
        contentView.setTextViewText(R.id.notification_content_title, messages[0]);
        contentView.setTextViewText(R.id.notification_content, messages[1]);
        contentView.setTextViewText(R.id.notification_tips_title, messages[2]);
        contentView.setTextViewText(R.id.notification_tips, messages[3]);

        builder.setCustomHeadsUpContentView(contentView);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentView);


        builder.setSmallIcon(R.mipmap.ic_launcher);
        // -1 equals DEFAULT_ALL, which turns on the default sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        // The fixed ID 1002 makes each call replace the previous summary notification.
        manager.notify(1002, builder.build());

    }
}
