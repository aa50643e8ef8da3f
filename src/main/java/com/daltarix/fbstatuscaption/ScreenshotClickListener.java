/*
 * Saves the tapped row's status card as an image when storage permission is granted, sharing the
 * interstitial schedule with the copy click. Each click raises Home.clickCount. The first click
 * saves at once, and later clicks show the fragment's loaded ad and leave the saving to
 * ScreenshotAdCallback. The capture hides the watermark and more button, reads the card's drawing
 * cache and passes the bitmap to StatusFeedFragment.saveBitmapToGallery.
 */
package com.daltarix.fbstatuscaption;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;
import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// Saves the status card as an image
public final class ScreenshotClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final StatusViewHolder holder;

    public ScreenshotClickListener(StatusAdapter adapter, StatusViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final StatusAdapter adapter = this.adapter;
        StatusFeedFragment frag = adapter.fragment;
        // Without permission nothing is counted or saved; the else branch calls the check again
        // and ignores its result.
        boolean hasPermission = frag.isStoragePermissionGranted();

        if (hasPermission) {
            // Count the clicks; from the second on, a loaded ad is shown first
            int count = ++Home.clickCount;
            // Example: with the count at 0, the first click makes 1 and saves directly; the next
            // click makes 2 and tries the ad.
            if (count < 2) {
                StatusViewHolder holder = this.holder;
                
                // Hide watermark and more button temporarily
                holder.watermarkLayout.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                
                // Capture the status card view as bitmap
                holder.saveCard.setDrawingCacheEnabled(true);
                holder.saveCard.buildDrawingCache();
                holder.saveCard.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The drawing cache is enabled first, so buildDrawingCache and getDrawingCache
                // return a rendering of the card with the two views gone.
                Bitmap bitmap = holder.saveCard.getDrawingCache();
                
                // Save bitmap to gallery
                StatusFeedFragment.saveBitmapToGallery(adapter.fragment, bitmap);
                
                // Restore visibility
                holder.watermarkLayout.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                if (frag.adLoaded) {
                    InterstitialAd interstitialAd = frag.interstitialAd;
                    if (interstitialAd != null) {
                        Activity activity = frag.getActivity();
                        interstitialAd.show(activity);
                        frag.interstitialAd.setFullScreenContentCallback(new ScreenshotAdCallback(this));
                        // Returning hands the capture to ScreenshotAdCallback, which runs it when
                        // the ad is dismissed.
                        return;
                    }
                }
                
                // Reached when no ad is loaded or the ad reference is null; the card is saved
                // right away without an ad.
                StatusViewHolder holder = this.holder;
                
                // Hide watermark and more button temporarily
                holder.watermarkLayout.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                
                // Capture the status card view as bitmap
                holder.saveCard.setDrawingCacheEnabled(true);
                holder.saveCard.buildDrawingCache();
                holder.saveCard.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                Bitmap bitmap = holder.saveCard.getDrawingCache();
                
                // Save bitmap to gallery
                StatusFeedFragment.saveBitmapToGallery(adapter.fragment, bitmap);
                
                // Restore visibility
                holder.watermarkLayout.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.VISIBLE);
                
                // Clearing the flag makes later clicks save directly until adLoaded is true again;
                // the count is not reset on this path.
                frag.adLoaded = false;
            }
        } else {
            frag.isStoragePermissionGranted();
        }
    }
}
