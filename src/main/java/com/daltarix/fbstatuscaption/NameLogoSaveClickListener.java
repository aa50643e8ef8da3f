package com.daltarix.fbstatuscaption;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.b_2;

public final class NameLogoSaveClickListener implements View.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;
    public final EditText nameInput;
    public final b_2 dialog;

    public NameLogoSaveClickListener(PopupMenuItemListener popupMenuItemListener, EditText editText, b_2 alertDialog) {
        this.popupMenuItemListener = popupMenuItemListener;
        this.nameInput = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        String logoName = this.nameInput.getText().toString();
        if (logoName != null && logoName.length() > 0) {
            Home.prefs.edit().putString("nameLogo", logoName).apply();
            this.popupMenuItemListener.popupMenuOpenListener.holder.nameLogoText.setText(Home.prefs.getString("nameLogo", null));
            this.dialog.dismiss();
        }
    }
}
