package com.daltarix.fbstatuscaption;

public final class HomeResetTask extends androidx.activity.result.c_2 {
    public final HomeBackHandler owner;

    @Override
    public final void n() {
        Home.interstitialAd = null;
        Home.adShown = false;
        owner.home.loadInterstitialAd();
    }

    public HomeResetTask(HomeBackHandler owner) { super(); this.owner = owner; }
}
