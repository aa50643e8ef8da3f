/*
 * Handles the with-watermark choice in the download dialog: it renders mainLayout into its drawing
 * cache and hands that bitmap to CopyText.saveBitmap, which writes the file and turns the cache
 * off again.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

public final class DownloadWithWatermarkListener implements DialogInterface.OnClickListener {
    public final DownloadClickListener downloadClick;

    public DownloadWithWatermarkListener(DownloadClickListener downloadClick) {
        this.downloadClick = downloadClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cache must be enabled and built before getDrawingCache returns the current
        // rendering.
        downloadClick.copyText.mainLayout.setDrawingCacheEnabled(true);
         downloadClick.copyText.mainLayout.buildDrawingCache();
        downloadClick.copyText.mainLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = downloadClick.copyText.mainLayout.getDrawingCache();
        CopyText.saveBitmap(downloadClick.copyText , bitmap);
        downloadClick.copyText.showToast("\u0993\u09df\u09be\u099f\u09be\u09b0 \u09ae\u09be\u09b0\u09cd\u0995 \u09b8\u09b9 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 Successfully");
    }
}
