/*
 * Handles a failed delete-account request: it hides the delete screen's progress indicator and
 * shows a toast with the Volley error text, reaching both through the confirm listener's chain of
 * owner fields.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DeleteAccountErrorListener implements Response.ErrorListener {
    public final DeleteAccountConfirmListener owner;

    public DeleteAccountErrorListener(DeleteAccountConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.owner.listener.screen.progress.setVisibility(View.GONE);
        this.owner.listener.screen.fragment.showToast("Server Error or try again\n" + error.toString());
    }
}
