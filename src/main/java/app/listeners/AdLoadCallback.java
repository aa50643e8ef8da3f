package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.CopyText;

/**
 * Loads an interstitial ad for CopyText before the caption is captured.
 */
public final class AdLoadCallback extends a5.b_2 {
   public final CopyText owner;

   public AdLoadCallback(CopyText text) {
      this.owner = text;
   }

   @Override
   public void o(q4.i_2 error) {
      // Cleared so a failed load leaves no stale ad to show.
      this.owner.interstitialAd = null;
      this.owner.showAlert("Failed to Load Ad", "Please Check your internet or wait a seconds\n And try again");
   }

   @Override
   public void r(Object result) {
      a5.a_2 ad = (a5.a_2) result;
      this.owner.adLoaded = true;
      this.owner.showMessage("Ad loaded now");
      // Stored before the null check, so a null result falls through to the direct capture.
      this.owner.interstitialAd = ad;
      this.owner.loadingView.setVisibility(View.GONE);
      if(this.owner.adLoaded) {
         if(this.owner.interstitialAd != null) {
            // Show the ad; the capture happens once it is closed
            this.owner.interstitialAd.e(this.owner);
            this.owner.interstitialAd.c(new CaptureCallback(this));
         } else {
            // 4 is View.INVISIBLE, so the controls are left out of the bitmap.
            this.owner.controlsView.setVisibility(4);
            this.owner.captureView.setDrawingCacheEnabled(true);
            this.owner.captureView.buildDrawingCache();
            // 1048576 is View.DRAWING_CACHE_QUALITY_HIGH.
            this.owner.captureView.setDrawingCacheQuality(1048576);
            Bitmap bitmap = this.owner.captureView.getDrawingCache();
            CopyText.saveBitmap(this.owner, bitmap);
            this.owner.controlsView.setVisibility(View.VISIBLE);
            this.owner.adLoaded = false;
         }
      } else {
         this.owner.showAlert("AD not loadingh!", "Please chech your internet or try again");
      }

   }
}
