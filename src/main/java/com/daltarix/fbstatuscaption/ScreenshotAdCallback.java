package com.daltarix.fbstatuscaption;

import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;
import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Ad callback of the screenshot click: saves the status card afterwards
public final class ScreenshotAdCallback extends FullScreenContentCallback {
    public final ScreenshotClickListener item;

    public ScreenshotAdCallback(ScreenshotClickListener item) {
        super();
        this.item = item;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Hide watermark and more button while capturing
        StatusViewHolder item = this.item.holder;
        item.watermarkLayout.setVisibility(View.GONE);
        item.moreButton.setVisibility(View.GONE);
        
        // Capture screenshot
        item.saveCard.setDrawingCacheEnabled(true);
        item.saveCard.buildDrawingCache();
        item.saveCard.setDrawingCacheQuality(1048576);
        Bitmap bitmap = item.saveCard.getDrawingCache();
        final StatusAdapter adapter = this.item.adapter;
        // Save bitmap to gallery
        StatusFeedFragment.saveBitmapToGallery(adapter.fragment, bitmap);
        
        // Restore visibility
        item.watermarkLayout.setVisibility(View.VISIBLE);
        item.moreButton.setVisibility(View.VISIBLE);
        
        // Clear ad and show next
        final StatusFeedFragment frag = this.item.adapter.fragment;
        frag.interstitialAd = null;
        final StatusFeedFragment frag2 = this.item.adapter.fragment;
        frag2.showInterstitialAd();
        
        // Reset flags
        Home.clickCount = 0;
        final StatusFeedFragment frag3 = this.item.adapter.fragment;
        frag3.adLoaded = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        final StatusFeedFragment frag = this.item.adapter.fragment;
        frag.interstitialAd = null;
    }
}
