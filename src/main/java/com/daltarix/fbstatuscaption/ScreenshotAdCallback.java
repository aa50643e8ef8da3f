/*
 * Finishes a screenshot click that showed an ad. Once the ad closes, it hides the watermark and
 * more button, renders the row's saveCard into a bitmap and saves it to the gallery. It then
 * clears the ad, asks the fragment for another one and resets the click count. If the ad fails to
 * show, only the ad reference is dropped and nothing is saved.
 */
package com.daltarix.fbstatuscaption;

import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;
import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Ad callback of the screenshot click: saves the status card afterwards
public final class ScreenshotAdCallback extends FullScreenContentCallback {
    public final ScreenshotClickListener clickListener;

    public ScreenshotAdCallback(ScreenshotClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Hide watermark and more button while capturing
        StatusViewHolder holder = this.clickListener.holder;
        holder.watermarkLayout.setVisibility(View.GONE);
        // Both views are hidden before the drawing cache is built so they stay out of the saved
        // image, and they are shown again right after.
        holder.moreButton.setVisibility(View.GONE);
        
        // Capture screenshot
        holder.saveCard.setDrawingCacheEnabled(true);
        holder.saveCard.buildDrawingCache();
        holder.saveCard.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = holder.saveCard.getDrawingCache();
        final StatusAdapter adapter = this.clickListener.adapter;
        // Save bitmap to gallery
        StatusFeedFragment.saveBitmapToGallery(adapter.fragment, bitmap);
        
        // Restore visibility
        holder.watermarkLayout.setVisibility(View.VISIBLE);
        holder.moreButton.setVisibility(View.VISIBLE);
        
        // Clear ad and show next
        final StatusFeedFragment frag = this.clickListener.adapter.fragment;
        frag.interstitialAd = null;
        frag.showInterstitialAd();
        
        // Reset flags
        Home.clickCount = 0;
        frag.adLoaded = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        final StatusFeedFragment frag = this.clickListener.adapter.fragment;
        frag.interstitialAd = null;
    }
}
