// Stand-in for FCM's com.google.firebase.messaging.FirebaseMessagingService: an ordinary Service.
// A push is delivered as FCM's host does it: the service is created and onMessageReceived is
// called with the RemoteMessage built from the delivered Bundle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * There is no onNewToken callback here, unlike FCM's service.
 */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onDeletedMessages() {}

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
