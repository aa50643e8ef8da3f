/*
 * Logs the user out when the confirmation dialog's OK button is pressed: it clears the stored
 * account fields and sets post to OFF, then has the profile fragment show a toast and reload.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final OverflowMenuClickListener listener;

    public LogoutConfirmListener(OverflowMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Home.prefs.edit()
                .putString("name", null)
                .putString("phone", null)
                .putString("pass", null)
                .putString("post", "OFF")
                .apply();
        listener.host.showToast("Log out Successfully");
        listener.host.loadStatuses();
    }
}
