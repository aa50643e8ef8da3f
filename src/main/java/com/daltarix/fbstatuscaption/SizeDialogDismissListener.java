/*
 * Dismisses the alert shown when an entered width or height is too short.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class SizeDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
