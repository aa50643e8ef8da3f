// Stand-in only, not an AdMob class: the "ad network" that the AdMob stand-ins in this package
// share. There is none: a load fails with a LoadAdError when the device has no connected
// network, else a blank ad is delivered; every answer arrives on the main looper, as AdMob's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class StandInAds {
    private StandInAds() {}

    /** null when the device has a connected network, else AdMob's network error (code 2). */
    public static LoadAdError check(Context context) {
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Being offline is the only failure here, while AdMob also fails loads for other reasons,
        // such as no fill (code 3).
        return net != null && net.isConnected() ? null : new LoadAdError(2, "Network Error.", "com.google.android.gms.ads");
    }

    public static <T> void load(Context context, AdLoadCallback<T> callback, T ad) {
        LoadAdError error = check(context);
        post(() -> { if (error == null) callback.onAdLoaded(ad); else callback.onAdFailedToLoad(error); });
    }

    /** A full-screen ad is shown, then closed; the callback is read as each event is delivered. */
    public static void show(Supplier<FullScreenContentCallback> callback) {
        post(() -> { if (callback.get() != null) callback.get().onAdShowedFullScreenContent(); });
        post(() -> { if (callback.get() != null) callback.get().onAdDismissedFullScreenContent(); });
    }

    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
