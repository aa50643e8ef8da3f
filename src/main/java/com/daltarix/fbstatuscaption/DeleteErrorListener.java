/*
 * Handles a failed status-delete request by hiding the fragment's progress bar and showing a retry
 * toast. The status list and adapter are left unchanged.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DeleteErrorListener implements Response.ErrorListener {
    public final DeleteStatusListener deleteStatusListener;

    public DeleteErrorListener(DeleteStatusListener deleteStatusListener) {
        this.deleteStatusListener = deleteStatusListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The fragment is reached through the chain of listeners that started the delete.
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.progressBar.setVisibility(View.GONE);
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.showToast("Server error or try again");
    }
}
