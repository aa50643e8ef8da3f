package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;

// "Delete" button of the delete dialog: deletes the status on the server
public final class DeleteStatusListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;

    public DeleteStatusListener(PopupMenuItemListener item) {
        this.popupMenuItemListener = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PopupMenuOpenListener menu = popupMenuItemListener.popupMenuOpenListener;
        String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/deleteStatus.php?id=" + menu.statusId;
        StatusAdapter adapter = menu.adapter;
        StatusFeedFragment frag = adapter.fragment;
        frag.progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(url, new DeleteSuccessListener(this), new DeleteErrorListener(this));
        frag.requestQueue.add(request);
    }
}
