package com.daltarix.fbstatuscaption;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginErrorListener implements Response.ErrorListener {
    public final SignUpClickListener loginClickListener;

    public LoginErrorListener(SignUpClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.loginClickListener.progressBar.setVisibility(8);
        this.loginClickListener.fragment.loadStatuses();
        Toast.makeText(this.loginClickListener.fragment.getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
