/*
 * Click handler that dismisses the AlertDialog given at construction, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public CancelDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
