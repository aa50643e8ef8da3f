/*
 * Checks that an entered phone number exists on the server before moving to the password reset
 * step. On click it validates the field and sends a JSON array request through the fragment's
 * request queue. If the first record matches, it stores the phone on the fragment, opens the reset
 * dialog and closes this one. The progress bar is looked up inside the dialog, so the dialog's
 * layout must contain that id.
 */
package com.daltarix.fbstatuscaption;

import android.graphics.Color;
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

public final class PhoneCheckClickListener implements View.OnClickListener {
    public final ProfileFragment host;
    public final AlertDialog dialog;
    public final EditText phoneField;
    public final TextView statusText;

    public PhoneCheckClickListener(ProfileFragment host, AlertDialog dialog, EditText phoneField, TextView statusText) {
        this.host = host;
        this.dialog = dialog;
        this.phoneField = phoneField;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View v) {
        final ProgressBar progressBar = this.dialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        final String phone = this.phoneField.getText().toString();

        // Input shorter than three characters, for example "12", is rejected locally with a field
        // error, and no request is sent.
        if (!phone.isEmpty() && phone.length() >= 3) {
            // Uri.encode escapes the phone, so characters such as + or spaces survive in the query
            // string.
            JsonArrayRequest request = new JsonArrayRequest("https://status.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone=" + Uri.encode(phone), new Response.Listener<JSONArray>() {
                @Override
                public final void onResponse(JSONArray response) {
                    progressBar.setVisibility(View.GONE);

                    if (response.length() > 0) {
                        try {
                            JSONObject item = response.getJSONObject(0);
                            String phoneFromServer = item.getString("phone");

                            // Only an exact string match on the first record goes ahead; if the
                            // server returns a different phone, nothing happens and the dialog
                            // stays open.
                            if (Objects.equals(phoneFromServer, phone)) {
                                PhoneCheckClickListener.this.host.phone = phoneFromServer;
                                PhoneCheckClickListener.this.host.showResetPasswordDialog();
                                PhoneCheckClickListener.this.dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // If the first element is not an object or has no phone field, the
                            // callback ends in a RuntimeException.
                            throw new RuntimeException(e);
                        }
                    } else {
                        PhoneCheckClickListener.this.phoneField.setError("Phone number not found");
                        PhoneCheckClickListener.this.statusText.setText("Number not found\n Try another number!");
                        PhoneCheckClickListener.this.statusText.setTextColor(Color.RED);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    PhoneCheckClickListener.this.host.showToast("Server error or try again");
                }
            });
            this.host.requestQueue.add(request);
        } else {
            this.phoneField.setError("Please entre phone number");
            progressBar.setVisibility(View.GONE);
        }
    }
}
