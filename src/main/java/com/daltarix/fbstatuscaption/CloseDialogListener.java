/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
