// Stand-in for AdMob's com.google.android.gms.ads.appopen.AppOpenAd: a blank app-open ad. load
// delivers one on the main looper (a LoadAdError when offline); show posts "showed" then
// "dismissed" to the main looper, to the callback set at delivery time.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public final class AppOpenAd {
    private FullScreenContentCallback callback;

    private AppOpenAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        StandInAds.load(context, loadCallback, new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /**
     * Nothing is drawn, and dismissal follows at once, whereas AdMob's ad stays on screen until
     * the user closes it.
     */
    public void show(Activity activity) {
        StandInAds.show(() -> callback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
