/*
 * Finishes a name tap that was held back behind an interstitial ad. On dismissal it opens the
 * timeline, whose title and query the click listener already set. It then drops the used ad, calls
 * showInterstitialAd and resets the click counter. A failed show only drops the ad reference.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class NameAdListener extends FullScreenContentCallback {
    public final NameClickListener nameClickListener;

    public NameAdListener(NameClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.nameClickListener.adapter.fragment.startActivity(new Intent(this.nameClickListener.adapter.fragment.getActivity(), TimeLine.class));
        this.nameClickListener.adapter.fragment.interstitialAd = null;
        this.nameClickListener.adapter.fragment.showInterstitialAd();
        Home.clickCount = 0;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.nameClickListener.adapter.fragment.interstitialAd = null;
    }
}
