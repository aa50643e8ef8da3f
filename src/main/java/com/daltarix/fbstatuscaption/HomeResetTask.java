/*
 * After an interstitial on Home is dismissed, clears Home's static ad and loaded flag, then asks
 * the owning Home to load another.
 */
package com.daltarix.fbstatuscaption;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class HomeResetTask extends FullScreenContentCallback {
    public final Home owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Home.interstitialAd = null;
        Home.adLoaded = false;
        owner.loadInterstitialAd();
    }

    public HomeResetTask(Home owner) { super(); this.owner = owner; }
}
