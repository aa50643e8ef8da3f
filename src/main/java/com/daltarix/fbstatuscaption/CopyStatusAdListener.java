/*
 * Completes a copy request that was held back while an interstitial ad played. On dismissal it
 * puts the status text on the clipboard and confirms with a toast. It then discards the used ad,
 * calls showInterstitialAd, and resets the shared click counter and adLoaded. On a show failure it
 * only clears the ad reference and adLoaded.
 */
package com.daltarix.fbstatuscaption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CopyStatusAdListener extends FullScreenContentCallback {
    public final CopyStatusClickListener copyStatusClickListener;

    public CopyStatusAdListener(CopyStatusClickListener copyStatusClickListener) {
        this.copyStatusClickListener = copyStatusClickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ClipboardManager clipboard = (ClipboardManager) this.copyStatusClickListener.adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("status", this.copyStatusClickListener.statusText));
        // The toast appears only when the clipboard reports a primary clip after the write.
        if (clipboard.hasPrimaryClip()) {
            this.copyStatusClickListener.adapter.fragment.showToast("Copied\n" + this.copyStatusClickListener.statusText);
        }
        this.copyStatusClickListener.adapter.fragment.interstitialAd = null;
        this.copyStatusClickListener.adapter.fragment.showInterstitialAd();
        Home.clickCount = 0;
        this.copyStatusClickListener.adapter.fragment.adLoaded = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.copyStatusClickListener.adapter.fragment.interstitialAd = null;
        this.copyStatusClickListener.adapter.fragment.adLoaded = false;
    }
}
