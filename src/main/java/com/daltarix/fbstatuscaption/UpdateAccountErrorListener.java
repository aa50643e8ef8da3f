/*
 * Handles a failed account update request by hiding the login listener's progress bar and showing
 * the Volley error text in a toast on the host fragment; the dialog is left open.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UpdateAccountErrorListener implements Response.ErrorListener {
    public final LoginClickListener listener;

    public UpdateAccountErrorListener(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.progressBar.setVisibility(View.GONE);
        this.listener.host.showToast("Server Error or try again\n" + error.toString());
    }
}
