/*
 * Click handler that dismisses the AlertDialog held from construction; ShowSearchDialogListener
 * uses it for the search dialog's cancel button.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NegativeDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public NegativeDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
