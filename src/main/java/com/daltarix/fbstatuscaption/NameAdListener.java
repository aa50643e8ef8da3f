package com.daltarix.fbstatuscaption;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class NameAdListener extends c_2 {
    public final NameClickListener nameClickListener;

    public NameAdListener(NameClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }

    @Override
    public void n() {
        this.nameClickListener.adapter.fragment.S(new Intent(this.nameClickListener.adapter.fragment.j(), TimeLine.class));
        this.nameClickListener.adapter.fragment.interstitialAd = null;
        this.nameClickListener.adapter.fragment.showInterstitialAd();
        Home.clickCount = 0;
    }

    @Override
    public void p() {
        this.nameClickListener.adapter.fragment.interstitialAd = null;
    }
}
