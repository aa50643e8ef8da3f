/*
 * When the interstitial ad this callback is attached to is closed, it drops the fragment's
 * reference to that ad and asks the fragment to show an ad again.
 */
package com.daltarix.fbstatuscaption;

import com.google.android.gms.ads.FullScreenContentCallback;

// Ad callback: clears the shown ad and calls showInterstitialAd again
public final class AdDismissCallback extends FullScreenContentCallback {
    public final StatusFeedFragment owner;

    public AdDismissCallback(StatusFeedFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.interstitialAd = null;
        owner.showInterstitialAd();
    }
}
