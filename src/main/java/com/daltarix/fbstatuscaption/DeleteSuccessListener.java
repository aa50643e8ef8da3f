/*
 * Handles a successful status delete. It reports the removed text in a toast, hides the progress
 * bar, removes the row at the remembered position from the fragment's list and refreshes the
 * adapter.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.Response;

public final class DeleteSuccessListener implements Response.Listener<String> {
    public final DeleteStatusListener deleteStatusListener;

    public DeleteSuccessListener(DeleteStatusListener deleteStatusListener) {
        this.deleteStatusListener = deleteStatusListener;
    }

    @Override
    public void onResponse(String response) {
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.showToast("Deleted\n" + this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.statusText);
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.progressBar.setVisibility(View.GONE);
        // Removes by the position captured when the popup menu was opened; the response body is
        // never inspected.
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.statusList.remove(this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.position);
        // notifyDataSetChanged rebinds every row, so the rows below the removed one show their
        // shifted items.
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.notifyDataSetChanged();
    }
}
