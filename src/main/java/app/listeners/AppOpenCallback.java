package app.listeners;

import androidx.activity.result.c_2;

import com.daltarix.fbstatuscaption.AppOpenManager;

/**
 * The static isShowingAd flag is true from s() until n() clears it.
 */
public final class AppOpenCallback extends c_2 {
   public final AppOpenManager appOpenManager;

   public AppOpenCallback(AppOpenManager manager) {
      this.appOpenManager = manager;
   }

   // The ad was closed: drop it and load the next one
   @Override
   public void n() {
      this.appOpenManager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      this.appOpenManager.loadAd();
   }

   @Override
   public void p() {
   }

   @Override
   public void s() {
      // Set on show so other code can see an ad is on screen.
      AppOpenManager.isShowingAd = true;
   }
}
