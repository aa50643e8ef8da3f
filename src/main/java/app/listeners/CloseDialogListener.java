/*
 * Click handler that dismisses its stored AlertDialog, whichever view in the layout fired it.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public CloseDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
