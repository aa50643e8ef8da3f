/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class HideDialogListener implements DialogInterface.OnClickListener {
    public HideDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
