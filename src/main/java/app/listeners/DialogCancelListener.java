/*
 * Dialog button handler that dismisses the dialog it was clicked in.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
