package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.c_2;

import com.daltarix.fbstatuscaption.CopyText;

public final class CaptureCallback extends c_2 {
   public final AdLoadCallback owner;

   public CaptureCallback(AdLoadCallback callback) {
      this.owner = callback;
   }

   // After the ad is closed, capture the caption view without the controls
   @Override
   public void n() {
      // 4 is View.INVISIBLE: the controls keep their space but are not drawn into the capture.
      this.owner.owner.controlsView.setVisibility(4);
      this.owner.owner.captureView.setDrawingCacheEnabled(true);
      this.owner.owner.captureView.buildDrawingCache();
      // 1048576 is View.DRAWING_CACHE_QUALITY_HIGH.
      this.owner.owner.captureView.setDrawingCacheQuality(1048576);
      Bitmap bitmap = this.owner.owner.captureView.getDrawingCache();
      CopyText.saveBitmap(this.owner.owner, bitmap);
      this.owner.owner.adLoaded = false;
      // The controls are restored only after the bitmap has been handed to saveBitmap.
      this.owner.owner.controlsView.setVisibility(View.VISIBLE);
   }
}
