/*
 * Runs when a full-screen ad closes. The owning TimeLine supplies the reload, while the ad itself
 * lives in the static TimeLine.interstitialAd field, so clearing it affects every TimeLine
 * instance.
 */
package com.daltarix.fbstatuscaption;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Clears the stored interstitial and asks the timeline to load a new one. */
public final class TimelineBackHandler extends FullScreenContentCallback {
    public final TimeLine owner;

    public TimelineBackHandler(TimeLine owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        TimeLine.interstitialAd = null;
        this.owner.loadInterstitialAd();
    }
}
