/*
 * Handles a successful account update. The name, password and phone captured when the request was
 * built are saved to shared preferences with post ON, then the login dialog closes and the profile
 * reloads.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;

public final class UpdateAccountSuccessListener implements Response.Listener<String> {
    public final LoginClickListener listener;
    /**
     * These are stored exactly as sent, and the server's response body is never read.
     */
    public final String name;
    public final String password;
    public final String phone;

    public UpdateAccountSuccessListener(LoginClickListener listener, String name, String password, String phone) {
        this.listener = listener;
        this.name = name;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public final void onResponse(String response) {
        this.listener.progressBar.setVisibility(View.GONE);
        Home.prefs.edit();
        Home.prefsEditor.putString("pass", this.password);
        Home.prefsEditor.putString("name", this.name);
        Home.prefsEditor.putString("phone", this.phone);
        Home.prefsEditor.putString("post", "ON");
        Home.prefsEditor.apply();
        this.listener.dialog.dismiss();
        this.listener.host.loadStatuses();
    }
}
