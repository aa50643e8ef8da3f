/*
 * Validates the sign-up dialog's phone, password and name; when they pass, it queues a Volley
 * request to data.php on the fragment's queue. The URL carries a fixed status and category plus
 * the name and phone, and the password is appended last. The reply goes to LoginSuccessListener,
 * given the three values, or to LoginErrorListener.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.StringRequest;

public final class SignUpClickListener implements View.OnClickListener {
    public final StatusFeedFragment fragment;
    public final ProgressBar progressBar;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public SignUpClickListener(StatusFeedFragment fragment, ProgressBar progressBar, EditText phoneInput, EditText passwordInput, EditText nameInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shown first and hidden at the end on every failed check; only the path that sends a
        // request returns early and leaves it visible.
        this.progressBar.setVisibility(View.VISIBLE);
        String phone = this.phoneInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        String name = this.nameInput.getText().toString();
        // When all three fields are empty, every field gets an error. Otherwise only the first
        // failing field, checked in the order phone, password, name, gets one. For example, phone
        // "12" (length 2, under 3) marks only the phone.
        if (phone.isEmpty() && password.isEmpty() && name.isEmpty()) {
            this.phoneInput.setError("Please enter a valid phone number");
            this.passwordInput.setError("Please enter a valid password");
            this.nameInput.setError("Please enter a valid password");
        } else if (phone.isEmpty() || phone.length() < 3) {
            this.phoneInput.setError("Please enter a valid phone number (minimum 3 digits)");
        } else if (password.isEmpty() || password.length() < 3) {
            this.passwordInput.setError("Please enter a valid password (minimum 2 characters)");
        } else if (name.isEmpty() || name.length() < 3) {
            this.nameInput.setError("Please your name (minimum 2 characters)");
        } else {
            String urlPrefix = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/data.php?status=السلام عليكم 🌼\n\nআসসালামু আলাইকুম 🌼\n&name="
                    + name + "&category=ইসলামিক&phone=" + phone + "&pass=";
            // Name and phone are concatenated into the URL as typed, with no encoding here.
            StringRequest stringRequest = new StringRequest(urlPrefix + password, new LoginSuccessListener(this, name, phone, password), new LoginErrorListener(this));
            this.fragment.requestQueue.add(stringRequest);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
    }
}
