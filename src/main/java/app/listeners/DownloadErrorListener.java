/*
 * Dialog button handler that builds a message from the stored exception and passes it to
 * ProfileFragment.shareToWhatsApp.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltarix.fbstatuscaption.ProfileFragment;

public final class DownloadErrorListener implements DialogInterface.OnClickListener {
   public final Exception exception;
   public final ProfileFragment owner;

   public DownloadErrorListener(ProfileFragment owner, Exception exception) {
      this.owner = owner;
      this.exception = exception;
   }

   public void onClick(DialogInterface dialog, int which) {
      // No separator is inserted, so the text reads like "Download Errorjava.io.IOException: ...".
      String message = "Download Error" + this.exception.toString();
      this.owner.shareToWhatsApp(message);
   }
}
