/*
 * Dismisses the watermark notice dialog when its OK button is tapped.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class NoticeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
