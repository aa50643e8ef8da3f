package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.b_2;

public final class DismissDialogAndParentListener implements DialogInterface.OnClickListener {
   public final b_2 dialog;

   public DismissDialogAndParentListener(b_2 dialog) {
      this.dialog = dialog;
   }

   /**
    * Closes both the pressed dialog and the dialog given at construction.
    */
   public void onClick(DialogInterface clicked, int which) {
      clicked.dismiss();
      this.dialog.dismiss();
   }
}
