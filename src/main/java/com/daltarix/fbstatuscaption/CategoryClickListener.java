/*
 * Opens the timeline for one category when its view is tapped, and puts an interstitial ad in
 * front of some taps. The static Home.clickCount is shared with name taps. The first tap after a
 * reset navigates at once. Later taps show the fragment's ready ad when there is one and leave
 * navigation to CategoryAdListener; if there is no ad, they navigate directly.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class CategoryClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String category;

    public CategoryClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String category) {
        this.adapter = statusAdapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Example: starting from 0, the first tap makes the count 1 and takes the direct branch;
        // the second tap makes it 2 and reaches the ad branches.
        Home.clickCount = Home.clickCount + 1;
        if (Home.clickCount < 2) {
            TimeLine.userName = this.category + " সকল স্ট্যাটাস";
            // The category is URL-encoded so that spaces and non-ASCII letters survive as a single
            // query value.
            TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + Uri.encode(this.category);
            this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
            return;
        } else if (this.adapter.fragment.adLoaded) {
            InterstitialAd interstitialAd = this.adapter.fragment.interstitialAd;
            if (interstitialAd != null) {
                // The timeline is opened once the ad has been dismissed
                interstitialAd.show(this.adapter.fragment.getActivity());
                // The callback is attached through the fragment's field, which still holds the ad
                // that was just shown; the callback does the navigation after dismissal.
                this.adapter.fragment.interstitialAd.setFullScreenContentCallback(new CategoryAdListener(this));
                return;
            } else {
                TimeLine.userName = this.category + " সকল স্ট্যাটাস";
                TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + Uri.encode(this.category);
                this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
            }
        } else {
            TimeLine.userName = this.category + " সকল স্ট্যাটাস";
            TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + Uri.encode(this.category);
            this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), TimeLine.class));
        }
        // Reached only on the no-ad paths; the direct first-tap branch and the ad branch both
        // return before this line.
        this.adapter.fragment.adLoaded = false;
    }
}
