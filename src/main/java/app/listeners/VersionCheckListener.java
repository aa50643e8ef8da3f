package app.listeners;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.R;

import java.util.HashSet;

import org.json.JSONException;

import n6.OnCompleteListener;
import n6.Task;
import v5.ConfigListener;
import v9.ConfigUpdateTask;
import v9.ConfigValue;
import v9.RemoteConfigStore;

/**
 * Completion handler for a remote config fetch task. It compares the "newVersionCode" parameter
 * with the installed version code and offers an update dialog when the remote value is higher.
 */
public final class VersionCheckListener implements OnCompleteListener<Boolean> {
    public final Home home;

    public VersionCheckListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // A failed task shows nothing at all.
        if (task.isSuccessful()) {
            String newVersionCode;
            String parName = "newVersionCode";
            RemoteConfigStore store = this.home.remoteConfig.cache;
            // The active cache is read first. A missing cache or a missing key leaves
            // newVersionCode null, so the default cache is tried next.
            ConfigValue activeFetchedConfig = RemoteConfigStore.getConfigsFromCache(store.activeCache);
            PackageInfo info = null;
            if (activeFetchedConfig != null) {
                try {
                    newVersionCode = activeFetchedConfig.json.getString(parName);
                } catch (JSONException e1) {
                    newVersionCode = null;
                }
            } else {
                newVersionCode = null;
            }
            // The value came from the active config, so each registered config listener is sent
            // the active values on the store's executor. The loop holds the listeners lock so the
            // set cannot change during iteration.
            if (newVersionCode != null) {
                ConfigValue activatedConfig = RemoteConfigStore.getConfigsFromCache(store.activeCache);
                if (activatedConfig != null) {
                    // notify the registered listeners about the active config
                    synchronized (store.listeners) {
                        for (ConfigListener listener : (HashSet<ConfigListener>) store.listeners) {
                            store.executor.execute(new ConfigUpdateTask(listener, activatedConfig));
                        }
                    }
                }
            } else {
                // This is the fallback to the defaults. If neither cache holds the key, a warning
                // is logged and the value becomes an empty string.
                ConfigValue newConfigValues = RemoteConfigStore.getConfigsFromCache(store.defaultCache);
                if (newConfigValues != null) {
                    try {
                        newVersionCode = newConfigValues.json.getString(parName);
                    } catch (JSONException e2) {
                        newVersionCode = null;
                    }
                } else {
                    newVersionCode = null;
                }
                if (newVersionCode == null) {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", parName));
                    newVersionCode = "";
                }
            }
            int newVersionCodeValue = Integer.parseInt(newVersionCode);
            Context context = this.home;
            context.getClass();
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                Log.d("myApp", e.getMessage());
            }
            // For example, remote "42" against an installed versionCode of 41 shows the dialog,
            // while 41 or lower does nothing.
            if (newVersionCodeValue > info.versionCode) {
                Home home = this.home;
                home.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(home);
                AlertController.AlertParams params = builder.P;
                params.mIconId = R.drawable.logo;
                params.mTitle = home.getString(R.string.new_update);
                params.mMessage = home.getString(R.string.new_update_text);
                // Because the dialog is not cancelable, it closes only through its two buttons.
                params.mCancelable = false;
                builder.setNegativeButton("No Thanks", new DismissAlertListener());
                builder.setPositiveButton(Html.fromHtml("<h4 width:200px style=\"background-color:rgb(57, 233, 145);\" > Update Now. </h4>"),
                        new PlayStoreClickListener(home));
                builder.show();
            }
        }
    }
}
