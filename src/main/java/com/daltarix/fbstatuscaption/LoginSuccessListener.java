package com.daltarix.fbstatuscaption;

import com.android.volley.Response;

public final class LoginSuccessListener implements Response.Listener<String> {
    public final SignUpClickListener loginClickListener;
    public final String name;
    public final String phone;
    public final String password;

    public LoginSuccessListener(SignUpClickListener loginClickListener, String str, String str2, String str3) {
        this.loginClickListener = loginClickListener;
        this.name = str;
        this.phone = str2;
        this.password = str3;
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
        this.loginClickListener.progressBar.setVisibility(8);
        this.loginClickListener.fragment.loadStatuses();
        this.loginClickListener.dialog.dismiss();
    }
}
