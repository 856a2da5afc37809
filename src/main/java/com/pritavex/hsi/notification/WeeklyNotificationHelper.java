/*
 * Posts a reminder notification with the current time and a fixed message in a custom layout.
 * Tapping it opens SplashActivity in a new task and does not dismiss it. The builder starts
 * without a channel. On Android O and later the method creates the high-importance "12121212"
 * channel, with white lights and vibration off, and assigns it to the builder. It then posts under
 * the caller's notificationId.
 */
package com.pritavex.hsi.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class WeeklyNotificationHelper {


    public static void showWeeklyNotification(Context context, int notificationId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using notificationId as the request code keeps one PendingIntent per ID, and
        // FLAG_UPDATE_CURRENT refreshes an existing one rather than creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_view_weekly);


        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // "hh" is a 12-hour clock without AM/PM, so 21:30 shows as 09:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
        String currentDate = simpleDateFormat.format(date);


        contentView.setTextViewText(R.id.tvTime, currentDate);
        contentView.setTextViewText(R.id.notification_content, "Hello users! Its time for you to update Health Science Index. Periodically all focus factors should be adjusted for the best results.");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(false);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setContentIntent(contentIntent);
        builder.setCustomHeadsUpContentView(contentView);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentView);


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelID = "12121212";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, "HSI weekly",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(false);

            // Setting and creating the channel on every call must come before notify, since on O
            // and later a notification needs an existing channel.
            builder.setChannelId(channelID);
            manager.createNotificationChannel(channel);
        }
        // Posting again with the same notificationId replaces the earlier notification.
        manager.notify(notificationId, builder.build());

    }
}
