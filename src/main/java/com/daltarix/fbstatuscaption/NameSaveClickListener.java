/*
 * Checks the phone, password and name typed into the login dialog, then sends them to the server
 * as query parameters together with fixed status and category values. On a reply, it stores name,
 * phone, password and a "post" flag of "ON" in the shared preferences, reloads the fragment's
 * statuses and closes the dialog. On an error, it also reloads and shows a toast but keeps the
 * dialog open. The progress bar is shown at the start of the click and hidden on every path that
 * sends no request.
 */
package com.daltarix.fbstatuscaption;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

// Save button of the login dialog: sends the user's data to the server and stores it on success
public final class NameSaveClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final ProgressBar progressBar;
    public final EditText phoneField;
    public final EditText passwordField;
    public final EditText nameField;
    public final AlertDialog dialog;

    public NameSaveClickListener(ProfileFragment fragment, ProgressBar progressBar, 
                          EditText phoneField, EditText passwordField,
                          EditText nameField, AlertDialog dialog) {
        super();
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.progressBar.setVisibility(View.VISIBLE);
        
        EditText phoneEdit = this.phoneField;
        final String phone = phoneEdit.getText().toString();
        EditText passEdit = this.passwordField;
        final String pass = passEdit.getText().toString();
        EditText nameEdit = this.nameField;
        final String name = nameEdit.getText().toString();
        
        String errorMsg;
        
        // If all three fields are empty, each one gets an error at once. Otherwise only the first
        // failing field gets an error, checked in the order phone, password, name.
        if (phone.isEmpty() && pass.isEmpty() && name.isEmpty()) {
            phoneEdit.setError("Please enter a valid phone number");
            errorMsg = "Please enter a valid password";
            passEdit.setError("Please enter a valid password");
            nameEdit.setError(errorMsg);
        } else if (phone.isEmpty() || phone.length() < 3) {
            phoneEdit.setError("Please enter a valid phone number (minimum 3 digits)");
        } else if (pass.isEmpty() || pass.length() < 3) {
            passEdit.setError("Please enter a valid password (minimum 2 characters)");
        } else {
            // The name follows the same rule: it needs three characters or more before anything is
            // sent.
            if (!name.isEmpty() && name.length() >= 3) {
                // Only name, phone and password pass through Uri.encode; the status and category
                // values are written into the URL literally.
                String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/data.php?status=\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645 \ud83c\udf3c\n\n\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \ud83c\udf3c\n&name="
                        + Uri.encode(name) + "&category=\u0987\u09b8\u09b2\u09be\u09ae\u09bf\u0995&phone=" + Uri.encode(phone) + "&pass=" + Uri.encode(pass);
                StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Home.prefs.edit();
                        SharedPreferences.Editor editor = Home.prefsEditor;
                        editor.putString("name", name);
                        editor.putString("phone", phone);
                        editor.putString("pass", pass);
                        editor.putString("post", "ON");
                        editor.apply();
                        progressBar.setVisibility(View.GONE);
                        // Reloads the fragment's status list after the values are stored.
                        fragment.loadStatuses();
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        fragment.loadStatuses();
                        String errorMsg = "Error" + error.toString();
                        Toast toast = Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                fragment.requestQueue.add(request);
                // Returning skips the hide below, so the progress bar stays visible until one of
                // the two callbacks hides it.
                return;
            }
            errorMsg = "Please your name (minimum 2 characters)";
            nameEdit.setError(errorMsg);
        }
        // Reached only when validation failed; hides the bar that was shown at the start of the
        // click.
        this.progressBar.setVisibility(View.GONE);
    }
}
