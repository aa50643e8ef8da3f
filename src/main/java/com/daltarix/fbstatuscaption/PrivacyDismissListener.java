/*
 * Closes the privacy policy dialog; nothing else happens and no page is opened.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

// "Dismiss" button of the privacy policy dialog
public final class PrivacyDismissListener implements DialogInterface.OnClickListener {
    public PrivacyDismissListener() {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
