/*
 * Handles a successful delete-account response by clearing the stored login, closing the delete
 * screen's dialog and reloading the profile, then showing a confirmation dialog. Both the screen
 * and the fragment are reached through owner.listener.screen, so that chain must be set when the
 * confirm listener is built.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;

public final class DeleteAccountSuccessListener implements Response.Listener<String> {
    public final DeleteAccountConfirmListener owner;

    public DeleteAccountSuccessListener(DeleteAccountConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        this.owner.listener.screen.progress.setVisibility(View.GONE);
        Home.prefs.edit();
        // Writes the same values as LogoutConfirmListener, so after a delete the stored state is
        // the same as after a logout.
        Home.prefsEditor.putString("pass", null);
        Home.prefsEditor.putString("name", null);
        Home.prefsEditor.putString("phone", null);
        Home.prefsEditor.putString("post", "OFF");
        Home.prefsEditor.apply();
        this.owner.listener.screen.dialog.dismiss();
        this.owner.listener.screen.fragment.loadStatuses();

        new AlertDialog.Builder(this.owner.listener.screen.fragment.getActivity())
                .setTitle("Successfully!")
                .setMessage("Your account delete successfully")
                .setPositiveButton("OK", new DialogDismissListener())
                .show();
    }
}
