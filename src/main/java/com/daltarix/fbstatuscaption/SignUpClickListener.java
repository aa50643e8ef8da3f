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

    public SignUpClickListener(StatusFeedFragment statusFeedFragment, ProgressBar progressBar, EditText editText, EditText editText2, EditText editText3, AlertDialog alertDialog) {
        this.fragment = statusFeedFragment;
        this.progressBar = progressBar;
        this.phoneInput = editText;
        this.passwordInput = editText2;
        this.nameInput = editText3;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.progressBar.setVisibility(View.VISIBLE);
        String address = this.phoneInput.getText().toString();
        String Password = this.passwordInput.getText().toString();
        String Name = this.nameInput.getText().toString();
        if (address.isEmpty() && Password.isEmpty() && Name.isEmpty()) {
            this.phoneInput.setError("Please enter a valid phone number");
            this.passwordInput.setError("Please enter a valid password");
            this.nameInput.setError("Please enter a valid password");
        } else if (address.isEmpty() || address.length() < 3) {
            this.phoneInput.setError("Please enter a valid phone number (minimum 3 digits)");
        } else if (Password.isEmpty() || Password.length() < 3) {
            this.passwordInput.setError("Please enter a valid password (minimum 2 characters)");
        } else if (Name.isEmpty() || Name.length() < 3) {
            this.nameInput.setError("Please your name (minimum 2 characters)");
        } else {
            String str = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/data.php?status=السلام عليكم 🌼\n\nআসসালামু আলাইকুম 🌼\n&name="
                    + Name + "&category=ইসলামিক&phone=" + address + "&pass=";
            StringRequest stringRequest = new StringRequest(str + Password, new LoginSuccessListener(this, Name, address, Password), new LoginErrorListener(this));
            this.fragment.requestQueue.add(stringRequest);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
    }
}
