// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (no Google backend): the
// published values are the properties file named by the system property remote.config (default
// stubs/remote-config.properties). fetchAndActivate reads it (again only once the minimum fetch
// interval has passed, as Firebase throttles fetches) and activates what it read; it fails when
// the device has no connected network. getString gives "" for a key never published.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final FirebaseApp app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Properties fetched;
    private long fetchedAt;
    /**
     * Held only in memory, so each new process starts with nothing active until it fetches,
     * whereas Firebase keeps activated values on disk across restarts.
     */
    private Properties active = new Properties();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** One instance per FirebaseApp, so a new Application starts with nothing activated. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /** true when it activated newly fetched values, false when those were already active. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Context context = app.getApplicationContext();
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (net == null || !net.isConnected()) return Tasks.forException(new IOException("The client is offline."));
        long now = SystemClock.elapsedRealtime();
        if (fetched == null || now - fetchedAt >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
            Properties published = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("remote.config", "stubs/remote-config.properties")), StandardCharsets.UTF_8)) {
                published.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            fetched = published;
            fetchedAt = now;
        }
        boolean activated = fetched != active;
        active = fetched;
        return Tasks.forResult(activated);
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
