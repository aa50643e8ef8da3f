package com.daltarix.fbstatuscaption;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class LogoNameCancelClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public LogoNameCancelClickListener(b_2 alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
