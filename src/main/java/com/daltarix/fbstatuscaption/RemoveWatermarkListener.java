package com.daltarix.fbstatuscaption;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.listeners.AdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Remove-watermark choice. It checks connectivity first, and only when online starts loading an
 * interstitial ad for the activity. When offline it shows an alert and nothing is saved.
 */
public final class RemoveWatermarkListener implements DialogInterface.OnClickListener {
    public final DownloadClickListener downloadClick;

    public RemoveWatermarkListener(DownloadClickListener downloadClick) {
        this.downloadClick = downloadClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = downloadClick.copyText;

        // Initialize the connectivity status to false (assume there is no connection)
        boolean isConnected = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If the system service is available and the active network info object is not null
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {

                // Update the connectivity status to true if the network type is wifi or mobile
                isConnected = activeNetworkInfo.getType()
                        == ConnectivityManager.TYPE_WIFI  // Check for wifi
                        || activeNetworkInfo.getType()
                        == ConnectivityManager.TYPE_MOBILE; // Check for cellular network
            }
        }
        if (isConnected) {
            CopyText activity = downloadClick.copyText;
            // The progress bar is shown before the ad load starts; AdLoadCallback receives the
            // activity.
            activity.progressBar.setVisibility(View.VISIBLE);
            downloadClick.copyText.progressBar.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, activity.getString(R.string.admob_INTERSTITIAL_UNIT_ID), adRequest, new AdLoadCallback(activity));
        } else {

            // otherwise display the following error message
            downloadClick.copyText.showAlert("\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099a\u09c7\u0995!!! ", "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c1\u09a8!");
        }
    }
}
