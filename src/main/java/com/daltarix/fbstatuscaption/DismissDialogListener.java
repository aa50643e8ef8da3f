/*
 * Closes the delete confirmation dialog without sending any request to the server.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

// "NO" button of the delete dialog
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
