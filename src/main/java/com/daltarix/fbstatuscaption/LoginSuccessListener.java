/*
 * Stores the new account locally after a successful sign-up request, then hides the progress bar,
 * reloads the fragment's statuses and closes the sign-up dialog. The name, phone and password are
 * written together with "post" set to "ON", and all four are applied in one batch.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;

public final class LoginSuccessListener implements Response.Listener<String> {
    public final SignUpClickListener signUpClickListener;
    public final String name;
    public final String phone;
    public final String password;

    public LoginSuccessListener(SignUpClickListener signUpClickListener, String name, String phone, String password) {
        this.signUpClickListener = signUpClickListener;
        this.name = name;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        Home.prefs.edit();
        // The values are written through the editor kept by Home
        Home.prefsEditor.putString("name", this.name);
        Home.prefsEditor.putString("phone", this.phone);
        Home.prefsEditor.putString("pass", this.password);
        Home.prefsEditor.putString("post", "ON");
        Home.prefsEditor.apply();
        this.signUpClickListener.progressBar.setVisibility(View.GONE);
        this.signUpClickListener.fragment.loadStatuses();
        // The dialog is dismissed last, after the status reload has been started.
        this.signUpClickListener.dialog.dismiss();
    }
}
