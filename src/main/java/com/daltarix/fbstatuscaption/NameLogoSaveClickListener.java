/*
 * Saves the typed name-logo text and shows it on the card whose menu opened the dialog. An empty
 * entry does nothing and keeps the dialog open. Otherwise the text is stored under "nameLogo",
 * read back into the holder's text view, and the dialog is dismissed.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class NameLogoSaveClickListener implements View.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public NameLogoSaveClickListener(PopupMenuItemListener popupMenuItemListener, EditText nameInput, AlertDialog dialog) {
        this.popupMenuItemListener = popupMenuItemListener;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String logoName = this.nameInput.getText().toString();
        if (logoName != null && logoName.length() > 0) {
            Home.prefs.edit().putString("nameLogo", logoName).apply();
            // The label is filled from the preference; apply updates the in-memory preferences at
            // once, so the value just saved is read back.
            this.popupMenuItemListener.popupMenuOpenListener.holder.nameLogoText.setText(Home.prefs.getString("nameLogo", null));
            this.dialog.dismiss();
        }
    }
}
