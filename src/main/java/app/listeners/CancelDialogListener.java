package app.listeners;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click handler that closes the dialog given at construction.
 */
public final class CancelDialogListener implements View.OnClickListener {
   public final b_2 dialog;

   public CancelDialogListener(b_2 dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
