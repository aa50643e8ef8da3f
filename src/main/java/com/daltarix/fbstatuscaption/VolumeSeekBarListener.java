/*
 * Applies every move of the text size bar at once. It updates the dialog label, stores the
 * progress under "statusSize" and sets that size on the status text of the row whose menu opened
 * the dialog.
 */
package com.daltarix.fbstatuscaption;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;

// Seek bar of the text size dialog: stores and applies the status text size
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PopupMenuItemListener popupMenuItemListener;
    public final TextView statusLabel;

    public VolumeSeekBarListener(PopupMenuItemListener popupMenuItemListener, TextView statusLabel) {
        this.popupMenuItemListener = popupMenuItemListener;
        this.statusLabel = statusLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String label = "Volume is: " + progress;
        statusLabel.setText(label);
        
        Home.prefs.edit();
        
        SharedPreferences.Editor editor = Home.prefsEditor;
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the read below already sees the new value.
        editor.putInt("statusSize", progress);
        
        editor.apply();
        
        StatusViewHolder holder = popupMenuItemListener.popupMenuOpenListener.holder;
        
        TextView statusText = holder.statusText;
        int defaultSize = 20;
        int textSize = Home.prefs.getInt("statusSize", defaultSize);
        // setTextSize with one argument uses sp units, so a progress of 20 gives 20sp text.
        statusText.setTextSize(textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
