/*
 * Updates a signed-in account's name, password and phone from the three fields of a dialog. A tap
 * first validates the fields locally. It then fetches the account record for the stored phone and
 * compares its password with the stored password. Only on a match does it send an update request,
 * whose outcome UpdateAccountSuccessListener or UpdateAccountErrorListener handles. The progress
 * bar stays visible while a request is pending and is hidden on every failure path; a wrong
 * password or unknown phone hides the primary label and shows the secondary one.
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
import com.android.volley.toolbox.StringRequest;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
    public final ProfileFragment host;
    public final ProgressBar progressBar;
    public final EditText phoneField;
    public final EditText passwordField;
    public final EditText nameField;
    /**
     * Phone captured at construction; this value, not phoneField, selects the account that is
     * fetched and updated.
     */
    public final String phone;
    /**
     * Password captured at construction; the fetched record's "pass" must equal it before any
     * update is sent.
     */
    public final String password;
    public final AlertDialog dialog;
    /**
     * These two labels are swapped whenever the account check fails.
     */
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    public LoginClickListener(ProfileFragment host, ProgressBar progressBar, EditText phoneField, EditText passwordField,
                       EditText nameField, String phone, String password, AlertDialog dialog, TextView primaryLabel, TextView secondaryLabel) {
        this.host = host;
        this.progressBar = progressBar;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.nameField = nameField;
        this.phone = phone;
        this.password = password;
        this.dialog = dialog;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public final void onClick(View v) {
        // Shown before validation; every branch that sends no request falls through to the hide at
        // the end of the method.
        this.progressBar.setVisibility(View.VISIBLE);
        String newPhone = this.phoneField.getText().toString();
        String newPassword = this.passwordField.getText().toString();
        String newName = this.nameField.getText().toString();

        // When all three fields are empty, phone and password get errors but the name field does
        // not.
        if (newPhone.isEmpty() && newPassword.isEmpty() && newName.isEmpty()) {
            this.phoneField.setError("Please enter a valid phone number");
            this.passwordField.setError("Please enter a valid password");
        } else if (newPhone.isEmpty() || newPhone.length() < 3) {
            this.phoneField.setError("Please enter a valid phone number (minimum 3 digits)");
        } else if (newPassword.isEmpty() || newPassword.length() < 2) {
            this.passwordField.setError("Please enter a valid password (minimum 2 characters)");
        } else if (newName.isEmpty() || newName.length() < 2) {
            this.nameField.setError("Please your name (minimum 2 characters)");
        } else {
            // The lookup uses the stored phone, not the typed one; a new phone number takes effect
            // only through the update request.
            JsonArrayRequest fetchRequest = new JsonArrayRequest("https://status.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone=" + Uri.encode(this.phone), new Response.Listener<JSONArray>() {
                @Override
                public final void onResponse(JSONArray response) {
                    // An empty array means no account has the stored phone.
                    if (response.length() > 0) {
                        try {
                            // Only the first record is used when several are returned.
                            JSONObject item = response.getJSONObject(0);
                            // Both fields must be present in the response.
                            item.getString("phone");
                            item.getString("name");
                            // getString throws JSONException when a key is missing, so a record
                            // without "pass" ends in the catch below instead of being compared.
                            boolean passwordMatches = Objects.equals(item.getString("pass"), LoginClickListener.this.password);

                            if (passwordMatches) {
                                // Kept visible while the update request runs; the update listeners
                                // take over the spinner from here.
                                LoginClickListener.this.progressBar.setVisibility(View.VISIBLE);
                                // Each value is URL-encoded, so spaces, plus signs or non-ASCII
                                // text in the new values arrive as intact query values.
                                StringRequest updateRequest = new StringRequest(
                                        "https://status.example/statusfolder/viralStatus_Folder/php%20folder/login/updateinfo.php?phone=" + Uri.encode(LoginClickListener.this.phone) + "&new_name=" + Uri.encode(newName) + "&new_pass=" + Uri.encode(newPassword) + "&new_phone=" + Uri.encode(newPhone),
                                        new UpdateAccountSuccessListener(LoginClickListener.this, newName, newPassword, newPhone),
                                        new UpdateAccountErrorListener(LoginClickListener.this)
                                );
                                LoginClickListener.this.host.requestQueue.add(updateRequest);
                            } else {
                                LoginClickListener.this.passwordField.setError("Password incorrect");
                                LoginClickListener.this.primaryLabel.setVisibility(View.GONE);
                                LoginClickListener.this.secondaryLabel.setVisibility(View.VISIBLE);
                                LoginClickListener.this.progressBar.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        LoginClickListener.this.phoneField.setError("Phone Number Not Found");
                        LoginClickListener.this.primaryLabel.setVisibility(View.GONE);
                        LoginClickListener.this.secondaryLabel.setVisibility(View.VISIBLE);
                        LoginClickListener.this.progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // A failed lookup hides the spinner but leaves the labels and field errors
                    // unchanged.
                    LoginClickListener.this.progressBar.setVisibility(View.GONE);
                    LoginClickListener.this.host.showToast("Server error or try again");
                }
            });
            this.host.requestQueue.add(fetchRequest);
            // Returning here keeps the progress bar visible while the lookup is pending.
            return;
        }
        // Reached only after a validation failure, so the spinner shown at the start disappears
        // straight away.
        this.progressBar.setVisibility(View.GONE);
    }
}
