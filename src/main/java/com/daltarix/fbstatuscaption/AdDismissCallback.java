package com.daltarix.fbstatuscaption;

// Ad callback: clears the shown ad and calls showInterstitialAd again
public final class AdDismissCallback extends androidx.activity.result.c_2 {
    public final StatusFeedOwner owner;

    public AdDismissCallback(StatusFeedOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void n() {
        StatusFeedFragment fragment = owner.this$0;
        fragment.interstitialAd = null;
        fragment = owner.this$0;
        fragment.showInterstitialAd();
    }
}
