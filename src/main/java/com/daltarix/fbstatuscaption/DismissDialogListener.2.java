package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

/** Dialog button that simply dismisses its dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
