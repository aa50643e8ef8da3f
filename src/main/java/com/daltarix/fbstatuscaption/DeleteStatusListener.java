/*
 * Confirms the delete dialog by sending a request with the status id to the server through the
 * fragment's Volley queue. It shows the fragment's progress bar, and the reply goes to
 * DeleteSuccessListener or DeleteErrorListener.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.view.View;

import com.android.volley.toolbox.StringRequest;

// "Delete" button of the delete dialog: deletes the status on the server
public final class DeleteStatusListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;

    public DeleteStatusListener(PopupMenuItemListener popupMenuItemListener) {
        this.popupMenuItemListener = popupMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PopupMenuOpenListener menu = popupMenuItemListener.popupMenuOpenListener;
        // statusId comes from the PopupMenuOpenListener that built this row's menu.
        String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/deleteStatus.php?id=" + menu.statusId;
        StatusFeedFragment fragment = menu.adapter.fragment;
        fragment.progressBar.setVisibility(View.VISIBLE);

        // A StringRequest built without a method argument is sent as a GET.
        StringRequest request = new StringRequest(url, new DeleteSuccessListener(this), new DeleteErrorListener(this));
        fragment.requestQueue.add(request);
    }
}
