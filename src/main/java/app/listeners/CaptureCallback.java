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
      // 4 is View.INVISIBLE: the controls keep their space but are not drawn into the capture.
      this.owner.owner.waterMarkLayout.setVisibility(4);
      this.owner.owner.mainLayout.setDrawingCacheEnabled(true);
      this.owner.owner.mainLayout.buildDrawingCache();
      // 1048576 is View.DRAWING_CACHE_QUALITY_HIGH.
      this.owner.owner.mainLayout.setDrawingCacheQuality(1048576);
      Bitmap bitmap = this.owner.owner.mainLayout.getDrawingCache();
      CopyText.saveBitmap(this.owner.owner, bitmap);
      this.owner.owner.adLoaded = false;
      // The controls are restored only after the bitmap has been handed to saveBitmap.
      this.owner.owner.waterMarkLayout.setVisibility(View.VISIBLE);
   }
}
