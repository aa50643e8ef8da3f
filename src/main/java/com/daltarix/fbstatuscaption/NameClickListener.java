/*
 * Opens a user's timeline when their name is tapped, sharing the click counter and interstitial ad
 * with category taps. The timeline's title and query are set before any branch, so TimeLine reads
 * the same values whether it opens now or after NameAdListener handles the ad.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class NameClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String userName;
    public final String phone;

    public NameClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String userName, String phone) {
        this.adapter = statusAdapter;
        this.userName = userName;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        TimeLine.userName = this.userName;
        // The phone is URL-encoded before it is added as the query value.
        TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone=" + Uri.encode(this.phone);
        // Example: the first tap after a reset brings the count to 1 and opens at once; the next
        // brings it to 2 and, with an ad loaded, shows the ad instead.
        Home.clickCount = Home.clickCount + 1;
        if (Home.clickCount < 2) {
            this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
        } else if (this.adapter.fragment.adLoaded) {
            InterstitialAd interstitialAd = this.adapter.fragment.interstitialAd;
            if (interstitialAd != null) {
                // The timeline is opened once the ad has been dismissed
                interstitialAd.show(this.adapter.fragment.getActivity());
                this.adapter.fragment.interstitialAd.setFullScreenContentCallback(new NameAdListener(this));
            } else {
                this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
            }
        } else {
            this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
            this.adapter.fragment.adLoaded = false;
        }
    }
}
