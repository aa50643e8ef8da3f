package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;

// "Delete" button of the delete dialog: deletes the status on the server
public final class DeleteStatusListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemListener item;

    public DeleteStatusListener(PopupMenuItemListener item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PopupMenuOpenListener menu = item.menu;
        String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/deleteStatus.php?id=" + menu.statusId;
        StatusAdapter adapter = menu.adapter;
        StatusFeedFragment frag = adapter.fragment;
        frag.progressBar.setVisibility(View.VISIBLE);

        q2.k_2 request = new q2.k_2(url, new DeleteSuccessListener(this), new DeleteErrorListener(this));
        frag.requestQueue.a(request);
    }
}
