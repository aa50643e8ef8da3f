/*
 * Opens the privacy page in whatever app takes an ACTION_VIEW intent for that link, started
 * through the overflow menu listener's host.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PrivacyPageOpenListener implements DialogInterface.OnClickListener {
    public final OverflowMenuClickListener listener;

    public PrivacyPageOpenListener(OverflowMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://status.example/statusfolder/viralStatus_Folder/php%20folder/privacy.html"));
        // Started from the menu listener's host, not from the dialog that received the click.
        this.listener.host.startActivity(intent);
    }
}
