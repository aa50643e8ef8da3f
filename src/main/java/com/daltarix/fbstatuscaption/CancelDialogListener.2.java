package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

/** Dialog button that dismisses its dialog. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
