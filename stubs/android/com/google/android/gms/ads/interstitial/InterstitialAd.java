// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd: a blank full-screen
// ad. load delivers one on the main looper (a LoadAdError when offline); show posts "showed" then
// "dismissed" to the main looper, so a callback set right after show() receives them.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        StandInAds.load(context, loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /**
     * Nothing is drawn, and dismissal follows at once, whereas AdMob's interstitial stays on
     * screen until the user closes it.
     */
    public void show(Activity activity) {
        StandInAds.show(() -> callback);
    }
}
