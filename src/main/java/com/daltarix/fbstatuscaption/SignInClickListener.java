/*
 * Signs the user in from a dialog. It validates the phone and password fields, fetches the account
 * record for that phone, and compares the record's password with the one entered. On a match it
 * saves the account into shared preferences and reloads the profile. Only the first record of the
 * JSON array response is used. Results are reported through field errors, the two status texts and
 * toasts on the host fragment.
 */
package com.daltarix.fbstatuscaption;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInClickListener implements View.OnClickListener {
    public final ProfileFragment host;
    public final AlertDialog dialog;
    public final EditText phoneField;
    public final EditText passwordField;
    public final TextView errorText;
    public final TextView successText;

    public SignInClickListener(ProfileFragment host, AlertDialog dialog, EditText phoneField,
                        EditText passwordField, TextView errorText, TextView successText) {
        this.host = host;
        this.dialog = dialog;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.errorText = errorText;
        this.successText = successText;
    }

    @Override
    public final void onClick(View v) {
        final ProgressBar progressBar = this.dialog.findViewById(R.id.progressBar);
        // The bar is shown before validation, so every path must hide it again: failed checks fall
        // through to the final line, and the network callbacks hide it themselves.
        progressBar.setVisibility(View.VISIBLE);
        final String phone = this.phoneField.getText().toString();
        final String password = this.passwordField.getText().toString();

        // The checks run in order, so only the first failing rule sets errors; for example, phone
        // "12" with password "x" reports just the phone error.
        if (phone.isEmpty() && password.isEmpty()) {
            this.phoneField.setError("Please enter a valid phone number");
            this.passwordField.setError("Please enter a valid password");
        } else if (phone.isEmpty() || phone.length() < 3) {
            this.phoneField.setError("Please enter a valid phone number (minimum 3 digits)");
        } else if (password.isEmpty() || password.length() < 2) {
            this.passwordField.setError("Please enter a valid password (minimum 2 characters)");
        } else {
            JsonArrayRequest fetchRequest = new JsonArrayRequest("https://status.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone=" + Uri.encode(phone), new Response.Listener<JSONArray>() {
                @Override
                public final void onResponse(JSONArray response) {
                    progressBar.setVisibility(View.GONE);

                    // An empty array means no account exists for that phone.
                    if (response.length() > 0) {
                        try {
                            JSONObject item = response.getJSONObject(0);
                            String phoneFromServer = item.getString("phone");
                            String nameFromServer = item.getString("name");
                            String passwordFromServer = item.getString("pass");

                            SignInClickListener.this.host.showToast(phoneFromServer);

                            // A password match writes pass, name, phone and post ON, the same keys
                            // that logout and delete reset.
                            if (Objects.equals(passwordFromServer, password)) {
                                Home.prefs.edit();
                                Home.prefsEditor.putString("pass", passwordFromServer);
                                Home.prefsEditor.putString("name", nameFromServer);
                                Home.prefsEditor.putString("phone", phoneFromServer);
                                Home.prefsEditor.putString("post", "ON");
                                Home.prefsEditor.apply();

                                SignInClickListener.this.dialog.dismiss();
                                SignInClickListener.this.host.showToast("Log In Successfully");
                                SignInClickListener.this.host.loadStatuses();

                            } else {
                                // On a mismatch the dialog stays open with a field error,
                                // errorText is hidden and successText is shown.
                                SignInClickListener.this.passwordField.setError("Password incorrect");
                                SignInClickListener.this.errorText.setVisibility(View.GONE);
                                SignInClickListener.this.successText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            // A record missing phone, name or pass makes getString throw, and that
                            // exception is rethrown as a RuntimeException.
                            throw new RuntimeException(e);
                        }
                    } else {
                        // For an unknown phone the status texts change the same way as for a wrong
                        // password, but the error goes on the phone field.
                        SignInClickListener.this.phoneField.setError("Phone Number Not Found");
                        SignInClickListener.this.errorText.setVisibility(View.GONE);
                        SignInClickListener.this.successText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    SignInClickListener.this.host.showToast("Server error or try again");
                }
            });
            this.host.requestQueue.add(fetchRequest);
            // Returning here skips the final hide, leaving the bar visible until one of the
            // callbacks runs.
            return;
        }
        // Reached only after a validation failure.
        progressBar.setVisibility(View.GONE);
    }
}
