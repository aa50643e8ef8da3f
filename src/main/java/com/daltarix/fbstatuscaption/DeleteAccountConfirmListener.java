/*
 * On confirm, shows the delete screen's progress bar and dialog, then queues a Volley GET that
 * carries the stored phone and password from Home.prefs, both URI-encoded. The reply goes to
 * DeleteAccountSuccessListener or DeleteAccountErrorListener. Each is given this listener, through
 * which the screen and the host's request queue are reached.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.android.volley.toolbox.StringRequest;

// OK of the delete confirmation: asks the server to delete the stored account while the progress dialog shows
public final class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    public final OverflowMenuClickListener listener;

    public DeleteAccountConfirmListener(OverflowMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Made visible before the request is queued, so the progress shows for the whole wait.
        this.listener.screen.progress.setVisibility(View.VISIBLE);
        this.listener.screen.dialog.show();
        String phone = Home.prefs.getString("phone", null);
        String pass = Home.prefs.getString("pass", null);
        StringRequest request = new StringRequest(
                "https://status.example/statusfolder/viralStatus_Folder/php%20folder/login/deleteaccount.php?phone=" + Uri.encode(phone) + "&pass=" + Uri.encode(pass),
                new DeleteAccountSuccessListener(this),
                new DeleteAccountErrorListener(this));
        this.listener.host.requestQueue.add(request);
    }
}
