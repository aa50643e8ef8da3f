/*
 * Copies a status text to the clipboard when its copy button is tapped, putting an interstitial ad
 * in front when the fragment has one ready. With a loaded ad, the copy waits for
 * CopyStatusAdListener to run after dismissal. Otherwise the text is copied at once and a toast
 * repeats it. This path reads adLoaded but never changes the shared click counter.
 */
package com.daltarix.fbstatuscaption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class CopyStatusClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String statusText;

    public CopyStatusClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String statusText) {
        this.adapter = statusAdapter;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.fragment.adLoaded) {
            InterstitialAd interstitialAd = this.adapter.fragment.interstitialAd;
            FragmentActivity activity = this.adapter.fragment.getActivity();
            if (interstitialAd != null) {
                // The status is copied once the ad has been dismissed
                interstitialAd.show(activity);
                this.adapter.fragment.interstitialAd.setFullScreenContentCallback(new CopyStatusAdListener(this));
                return;
            } else {
                // adLoaded is set but the ad reference is gone, so the text is copied immediately,
                // the same as when no ad is loaded.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("status", this.statusText));
                if (clipboard.hasPrimaryClip()) {
                    this.adapter.fragment.showToast("Copied\n" + this.statusText);
                }
            }
        } else {
            ClipboardManager clipboard = (ClipboardManager) this.adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("status", this.statusText));
            if (clipboard.hasPrimaryClip()) {
                this.adapter.fragment.showToast("Copied\n" + this.statusText);
            }
        }
        // Runs after either immediate copy; the ad branch returns before this line and leaves
        // clearing the flag to the ad callback.
        this.adapter.fragment.adLoaded = false;
    }
}
