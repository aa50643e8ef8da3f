/*
 * Opens the profile's overflow popup menu, anchored on the fragment's three-dot button, and turns
 * each menu choice into a dialog. Delete and logout each ask for confirmation first and pass this
 * listener to their OK handlers, which reach the fragment and the delete screen through its host
 * and screen fields. The privacy item shows the policy text, and its OK handler also receives this
 * listener.
 */
package com.daltarix.fbstatuscaption;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final ProfileFragment host;
    /**
     * Created once in the constructor, so every delete confirmation started from this listener
     * shares the same screen instance.
     */
    public final DeleteAccountScreen screen;

    public OverflowMenuClickListener(ProfileFragment host) {
        this.host = host;
        this.screen = new DeleteAccountScreen(host);
    }

    @Override
    public final void onClick(View v) {
        // A new popup is built and inflated on every click.
        PopupMenu popupMenu = new PopupMenu(this.host.getActivity(), this.host.threeDotButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Both account choices go through a confirmation dialog, and Cancel hands off to
                // CancelDialogListener without acting here.
                if (id == R.id.delete_account) {
                    new AlertDialog.Builder(OverflowMenuClickListener.this.host.getActivity())
                            .setTitle("Delete Account..!")
                            .setMessage("Are You Sure To Delete...?")
                            .setPositiveButton("OK", new DeleteAccountConfirmListener(OverflowMenuClickListener.this))
                            .setNegativeButton("Cancel", new CancelDialogListener())
                            .show();

                    // Returning true marks the item as handled, and any id other than the three
                    // checked here falls through to false.
                    return true;

                } else if (id == R.id.logout) {
                    new AlertDialog.Builder(OverflowMenuClickListener.this.host.getActivity())
                            .setTitle("Log Out Account..!")
                            .setMessage("Are You Sure To Log Out...?")
                            .setPositiveButton("OK", new LogoutConfirmListener(OverflowMenuClickListener.this))
                            .setNegativeButton("Cancel", new CancelDialogListener())
                            .show();

                    return true;

                } else if (id == R.id.privacy_url) {
                    new AlertDialog.Builder(OverflowMenuClickListener.this.host.getActivity())
                            .setTitle("Privacy Policy")
                            .setMessage("This application does not collect user information. However, your posted information in the status remains the property of the original owner..!")
                            .setPositiveButton("OK", new PrivacyPageOpenListener(OverflowMenuClickListener.this))
                            .show();

                    return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }
}
