/*
 * Runs after an interstitial shown from a copy click. When the ad closes, it hands the click's
 * status text to CopyText and opens that screen. If the ad fails to show, it only clears the ad
 * state.
 */
package com.daltarix.fbstatuscaption;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Ad callback of the copy click: opens the CopyText screen afterwards
public final class CopyTextAdCallback extends FullScreenContentCallback {
    public final CopyTextClickListener item;

    public CopyTextAdCallback(CopyTextClickListener item) {
        super();
        this.item = item;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the static variable to status text
        CopyText.copiedText = item.statusText;
        
        // Start CopyText activity
        Activity activity = item.adapter.fragment.getActivity();
        Intent intent = new Intent(activity, CopyText.class);
        // The text is put in the static field before the launch, so it is already set when the
        // CopyText activity starts.
        item.adapter.fragment.startActivity(intent);
        
        // Clear ad and reset click count
        StatusFeedFragment fragment = item.adapter.fragment;
        fragment.interstitialAd = null;
        // Ads are only tried from the second click on, so a count of 0 makes the next copy or
        // screenshot click open directly again.
        Home.clickCount = 0;
        fragment.adLoaded = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clear ad and reset flag without opening CopyText
        StatusFeedFragment fragment = item.adapter.fragment;
        fragment.interstitialAd = null;
        // No CopyText launch happens on this path, and the click count is kept, so the next click
        // goes to the ad branch again.
        fragment.adLoaded = false;
    }
}
