// Stand-in for FCM's com.google.firebase.messaging.FirebaseMessaging (no Google backend): getToken
// gives this installation's registration token, made once at random and kept in the app's
// SharedPreferences; it fails when the device has no connected network.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (net == null || !net.isConnected()) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is made locally from random bytes, whereas FCM's token is issued by its
            // servers and can later be rotated.
            byte[] random = new byte[96];
            new SecureRandom().nextBytes(random);
            token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
