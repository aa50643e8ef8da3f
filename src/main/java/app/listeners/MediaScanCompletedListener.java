/*
 * Logs each finished media scan as two info lines under the ExternalStorage tag: the scanned path,
 * then its content URI, or null when the scan failed.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Scan-completed callback of the save paths: logs the scanned file and the media URI it got.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
   public void onScanCompleted(String path, Uri uri) {
      Log.i("ExternalStorage", "Scanned " + path + ":");
      Log.i("ExternalStorage", "-> uri=" + uri);
   }
}
