/*
 * Dialog button listener that only dismisses its dialog; it is used on the success dialog shown
 * after the interstitial closes.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class UploadDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
