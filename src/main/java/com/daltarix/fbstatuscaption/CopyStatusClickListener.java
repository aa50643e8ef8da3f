package com.daltarix.fbstatuscaption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.fragment.app.q_2;

import ads.FullScreenAd;

public final class CopyStatusClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String statusText;

    public CopyStatusClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String str) {
        this.adapter = statusAdapter;
        this.statusText = str;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.fragment.adLoaded) {
            FullScreenAd interstitialAd = this.adapter.fragment.interstitialAd;
            q_2 activity = this.adapter.fragment.j();
            if (interstitialAd != null) {
                // The status is copied once the ad has been dismissed
                interstitialAd.show(activity);
                this.adapter.fragment.interstitialAd.setContentCallback(new CopyStatusAdListener(this));
                return;
            } else {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                clipboard.setPrimaryClip(ClipData.newPlainText("status", this.statusText));
                if (clipboard.hasPrimaryClip()) {
                    this.adapter.fragment.showToast("Copied\n" + this.statusText);
                }
            }
        } else {
            ClipboardManager clipboard = (ClipboardManager) this.adapter.fragment.j().getSystemService("clipboard");
            clipboard.setPrimaryClip(ClipData.newPlainText("status", this.statusText));
            if (clipboard.hasPrimaryClip()) {
                this.adapter.fragment.showToast("Copied\n" + this.statusText);
            }
        }
        this.adapter.fragment.adLoaded = false;
    }
}
