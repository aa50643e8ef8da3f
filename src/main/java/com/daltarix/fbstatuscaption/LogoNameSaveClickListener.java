package com.daltarix.fbstatuscaption;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.b_2;

public final class LogoNameSaveClickListener implements View.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;
    public final EditText nameInput;
    public final b_2 dialog;

    public LogoNameSaveClickListener(PopupMenuItemListener popupMenuItemListener, EditText editText, b_2 alertDialog) {
        this.popupMenuItemListener = popupMenuItemListener;
        this.nameInput = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        String logoName = this.nameInput.getText().toString();
        if (logoName != null && logoName.length() > 0) {
            Home.prefs.edit().putString("logoname", logoName).apply();
            this.popupMenuItemListener.popupMenuOpenListener.holder.logoNameText.setText(Home.prefs.getString("logoname", null));
            this.dialog.dismiss();
        }
    }
}
