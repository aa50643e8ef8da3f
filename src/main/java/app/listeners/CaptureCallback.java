package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.daltarix.fbstatuscaption.CopyText;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CaptureCallback extends FullScreenContentCallback {
   public final AdLoadCallback owner;

   public CaptureCallback(AdLoadCallback callback) {
      this.owner = callback;
   }

   // After the ad is closed, capture the caption view without the controls
   @Override
   public void onAdDismissedFullScreenContent() {
      // The controls keep their space but are not drawn into the capture.
      this.owner.owner.waterMarkLayout.setVisibility(View.INVISIBLE);
      this.owner.owner.mainLayout.setDrawingCacheEnabled(true);
      this.owner.owner.mainLayout.buildDrawingCache();
      this.owner.owner.mainLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      Bitmap bitmap = this.owner.owner.mainLayout.getDrawingCache();
      CopyText.saveBitmap(this.owner.owner, bitmap);
      this.owner.owner.adLoaded = false;
      // The controls are restored only after the bitmap has been handed to saveBitmap.
      this.owner.owner.waterMarkLayout.setVisibility(View.VISIBLE);
   }
}
