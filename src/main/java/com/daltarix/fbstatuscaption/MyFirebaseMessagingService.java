/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications that open Home.
 * onMessageReceived handles the notification part and the data part separately, and each passes a
 * title and body to showNotification. showNotification makes sure the channel exists on Android O
 * and later, then posts under notification id 0.
 */
package com.daltarix.fbstatuscaption;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification part is posted whenever it is present.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            showNotification(title, message);
        }
        // Data payload
        String title_payload = remoteMessage.getData().getOrDefault("title", null);
        String message_payload = remoteMessage.getData().getOrDefault("body", null);

        // A missing data title still posts with a null title; only a missing body skips it.
        if (message_payload != null){
            showNotification(title_payload, message_payload);
        }

    }

    public final void showNotification(String title, String message) {

        // Tapping opens Home with title and body extras; CLEAR_TOP reuses an existing Home in the
        // task by clearing the activities above it.
        Intent resultIntent = new Intent(this, Home.class);
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("body", message);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0, FLAG_UPDATE_CURRENT replaces the extras of a pending intent that
        // already exists for Home, so the newest title and body win; FLAG_IMMUTABLE is required
        // when targeting Android 12 and later.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent = new Intent(this, Home.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "fcm_default_channel");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel, so this can
            // run on every notification.
            NotificationChannel channel = new NotificationChannel("fcm_default_channel",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each notification replaces the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
