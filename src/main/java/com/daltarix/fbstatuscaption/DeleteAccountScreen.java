/*
 * Builds a titled dialog whose only content is a progress bar, but does not show it; the caller
 * shows it, and its Cancel button goes to DialogHideListener.
 */
package com.daltarix.fbstatuscaption;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogHideListener;

// The progress dialog the profile shows while its account is being deleted
public final class DeleteAccountScreen {
    public final ProfileFragment fragment;
    /**
     * Public so the confirm step can make it visible just before it shows the dialog.
     */
    public final ProgressBar progress;
    public final AlertDialog dialog;

    public DeleteAccountScreen(ProfileFragment fragment) {
        this.fragment = fragment;
        this.progress = new ProgressBar(fragment.getActivity());
        this.dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Deleting account...")
                .setView(this.progress)
                .setNegativeButton("Cancel", new DialogHideListener())
                .create();
    }
}
