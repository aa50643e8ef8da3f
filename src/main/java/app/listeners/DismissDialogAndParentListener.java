/*
 * Dialog button handler that dismisses the dialog that was clicked and then the separate
 * AlertDialog stored at construction, in that order.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogAndParentListener implements DialogInterface.OnClickListener {
   public final AlertDialog dialog;

   public DismissDialogAndParentListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(DialogInterface clicked, int which) {
      clicked.dismiss();
      this.dialog.dismiss();
   }
}
