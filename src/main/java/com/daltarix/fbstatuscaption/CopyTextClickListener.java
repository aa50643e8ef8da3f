/*
 * Opens CopyText with a status's text and puts an interstitial ad in front of it from time to
 * time. Every click raises the shared Home.clickCount. The first click opens the screen at once.
 * Later clicks show the fragment's loaded ad and leave the launch to CopyTextAdCallback, which
 * resets the count when the ad closes. Without a loaded ad the screen opens directly and the count
 * keeps growing.
 */
package com.daltarix.fbstatuscaption;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// Opens the CopyText screen for a status
public final class CopyTextClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final String statusText;

    public CopyTextClickListener(StatusAdapter adapter, String statusText) {
        super();
        this.adapter = adapter;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View v) {
        // Count the clicks; from the second on, a loaded ad is shown first
        int count = ++Home.clickCount;
        // Example: from a count of 0, the first click makes 1 and opens directly; the next click
        // makes 2 and takes the ad branch.
        if (count < 2) {
            // Launch CopyText activity; the count goes on, so the next click shows the ad
            CopyText.copiedText = statusText;
            Activity activity = adapter.fragment.getActivity();
            Intent intent = new Intent(activity, CopyText.class);
            adapter.fragment.startActivity(intent);
        } else {
            StatusFeedFragment fragment = adapter.fragment;
            
            if (fragment.adLoaded) {
                InterstitialAd interstitialAd = fragment.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = fragment.getActivity();
                    interstitialAd.show(activity);
                    // Returning here leaves opening CopyText to the callback, which runs when the
                    // ad is dismissed.
                    fragment.interstitialAd.setFullScreenContentCallback(new CopyTextAdCallback(this));
                    return;
                }
                // Ad not ready, open directly
                CopyText.copiedText = statusText;
                Activity activity = adapter.fragment.getActivity();
                Intent intent = new Intent(activity, CopyText.class);
                fragment.startActivity(intent);
            } else {
                // Ad not loaded, open directly
                CopyText.copiedText = statusText;
                Activity activity = adapter.fragment.getActivity();
                Intent intent = new Intent(activity, CopyText.class);
                fragment.startActivity(intent);
            }
            
            // Cleared after every direct open in the ad branch, so later clicks take the direct
            // path until adLoaded is true again.
            fragment.adLoaded = false;
        }
    }
}
