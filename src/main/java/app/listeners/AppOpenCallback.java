package app.listeners;

import com.daltarix.fbstatuscaption.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The static isShowingAd flag is true from onAdShowedFullScreenContent() until
 * onAdDismissedFullScreenContent() clears it.
 */
public final class AppOpenCallback extends FullScreenContentCallback {
   public final AppOpenManager appOpenManager;

   public AppOpenCallback(AppOpenManager manager) {
      this.appOpenManager = manager;
   }

   // The ad was closed: drop it and load the next one
   @Override
   public void onAdDismissedFullScreenContent() {
      this.appOpenManager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      this.appOpenManager.loadAd();
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError adError) {
   }

   @Override
   public void onAdShowedFullScreenContent() {
      // Set on show so other code can see an ad is on screen.
      AppOpenManager.isShowingAd = true;
   }
}
