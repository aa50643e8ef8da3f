/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

// Dismisses the dialog it is attached to
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener() {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
