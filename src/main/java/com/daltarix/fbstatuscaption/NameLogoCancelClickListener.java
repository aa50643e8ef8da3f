/*
 * Cancel button for the name-logo dialog; it dismisses the dialog without saving anything.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NameLogoCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NameLogoCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
