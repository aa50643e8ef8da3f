/*
 * Dialog button handler that dismisses its dialog and does nothing else, whichever button was
 * pressed.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public CloseDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
