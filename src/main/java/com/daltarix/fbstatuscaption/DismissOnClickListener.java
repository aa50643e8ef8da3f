package com.daltarix.fbstatuscaption;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class DismissOnClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissOnClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
