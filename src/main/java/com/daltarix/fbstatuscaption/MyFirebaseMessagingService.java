package com.daltarix.fbstatuscaption;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void e() {
    }


    @Override
    public void d(r9.w_2 remoteMessage) {
        if (remoteMessage.q == null && r9.t_2.l(remoteMessage.o)) {
            remoteMessage.q = new r9.w_2.a_2(new r9.t_2(remoteMessage.o));
        }

        if (remoteMessage.q != null) {
            String title = remoteMessage.q.a;
            String message = remoteMessage.q.b;
            showNotification(title, message);
        }
        // Data payload
        String title_payload = remoteMessage.E().getOrDefault("title", null);
        String message_payload = remoteMessage.E().getOrDefault("body", null);

        if (message_payload != null){
            showNotification(title_payload, message_payload);
        }

    }

    public final void showNotification(String title, String message) {

        Intent resultIntent = new Intent(this, Home.class);
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("body", message);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent intent = new Intent(this, Home.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        b0.q_2 notificationBuilder =
                new b0.q_2(this, "fcm_default_channel");
        notificationBuilder.s.icon = R.mipmap.ic_launcher;
        notificationBuilder.e = b0.q_2.b(title);
        notificationBuilder.f = b0.q_2.b(message);
        notificationBuilder.c(true);
        notificationBuilder.e(defaultSoundUri);
        notificationBuilder.g = resultPendingIntent;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("fcm_default_channel",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.a());
    }
}
