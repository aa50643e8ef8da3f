/*
 * Receives the result of an interstitial ad load for the CopyText screen and writes it back into
 * that screen's public fields. On failure it clears interstitialAd and shows an alert. On success
 * it stores the ad, sets adLoaded, hides the progress bar and shows the ad, and CaptureCallback
 * saves the caption bitmap once the ad is dismissed.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.CopyText;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
   public final CopyText owner;

   public AdLoadCallback(CopyText text) {
      this.owner = text;
   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      this.owner.interstitialAd = null;
      this.owner.showAlert("Failed to Load Ad", "Please Check your internet or wait a seconds\n And try again");
   }

   @Override
   public void onAdLoaded(InterstitialAd ad) {
      this.owner.adLoaded = true;
      this.owner.showToast("Ad loaded now");
      this.owner.interstitialAd = ad;
      this.owner.progressBar.setVisibility(View.GONE);
      if(this.owner.adLoaded) {
         if(this.owner.interstitialAd != null) {
            // Show the ad; the capture happens once it is closed
            this.owner.interstitialAd.show(this.owner);
            this.owner.interstitialAd.setFullScreenContentCallback(new CaptureCallback(this));
         } else {
            // The controls are hidden so they are left out of the bitmap.
            this.owner.waterMarkLayout.setVisibility(View.INVISIBLE);
            this.owner.mainLayout.setDrawingCacheEnabled(true);
            this.owner.mainLayout.buildDrawingCache();
            this.owner.mainLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The bitmap comes from the drawing cache that was enabled and built on the two lines
            // above.
            Bitmap bitmap = this.owner.mainLayout.getDrawingCache();
            CopyText.saveBitmap(this.owner, bitmap);
            this.owner.waterMarkLayout.setVisibility(View.VISIBLE);
            // Resetting adLoaded here matches what CaptureCallback does after the ad path.
            this.owner.adLoaded = false;
         }
      } else {
         this.owner.showAlert("AD not loadingh!", "Please chech your internet or try again");
      }

   }
}
