/*
 * Dismisses the download choice dialog when its Exit button is pressed.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {//----Exit Button
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
