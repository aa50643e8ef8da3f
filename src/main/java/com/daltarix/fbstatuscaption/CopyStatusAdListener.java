package com.daltarix.fbstatuscaption;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.activity.result.c_2;

public final class CopyStatusAdListener extends c_2 {
    public final CopyStatusClickListener copyStatusClickListener;

    public CopyStatusAdListener(CopyStatusClickListener copyStatusClickListener) {
        this.copyStatusClickListener = copyStatusClickListener;
    }

    @Override
    public void n() {
        ClipboardManager clipboard = (ClipboardManager) this.copyStatusClickListener.adapter.fragment.j().getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText("status", this.copyStatusClickListener.statusText));
        if (clipboard.hasPrimaryClip()) {
            this.copyStatusClickListener.adapter.fragment.showToast("Copied\n" + this.copyStatusClickListener.statusText);
        }
        this.copyStatusClickListener.adapter.fragment.interstitialAd = null;
        this.copyStatusClickListener.adapter.fragment.showInterstitialAd();
        Home.clickCount = 0;
        this.copyStatusClickListener.adapter.fragment.adLoaded = false;
    }

    @Override
    public void p() {
        this.copyStatusClickListener.adapter.fragment.interstitialAd = null;
        this.copyStatusClickListener.adapter.fragment.adLoaded = false;
    }
}
