/*
 * Finishes a category tap that was held back behind an interstitial ad. When the ad is dismissed,
 * it sets the timeline's title and query for the category, opens the timeline, drops the used ad,
 * calls showInterstitialAd and resets the shared click counter and adLoaded. If the ad fails to
 * show, it only drops the ad reference.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CategoryAdListener extends FullScreenContentCallback {
    public final CategoryClickListener categoryClickListener;

    public CategoryAdListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        TimeLine.userName = this.categoryClickListener.category + " সকল স্ট্যাটাস";
        TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + Uri.encode(this.categoryClickListener.category);
        this.categoryClickListener.adapter.fragment.startActivity(new Intent(this.categoryClickListener.adapter.fragment.getActivity(), TimeLine.class));
        // An interstitial ad object can be shown only once, so the reference is cleared before
        // showInterstitialAd runs.
        this.categoryClickListener.adapter.fragment.interstitialAd = null;
        this.categoryClickListener.adapter.fragment.showInterstitialAd();
        // With the counter at 0, the next category or name tap raises it to 1 and opens the
        // timeline directly.
        Home.clickCount = 0;
        this.categoryClickListener.adapter.fragment.adLoaded = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.categoryClickListener.adapter.fragment.interstitialAd = null;
    }
}
