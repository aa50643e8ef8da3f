package com.daltarix.fbstatuscaption;

import android.widget.Toast;

import network.RequestError;
import network.ResponseCallbacks;

public final class LoginErrorListener implements ResponseCallbacks.ErrorCallback {
    public final LoginClickListener loginClickListener;

    public LoginErrorListener(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        this.loginClickListener.progressBar.setVisibility(8);
        this.loginClickListener.fragment.loadStatuses();
        Toast.makeText(this.loginClickListener.fragment.j(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
