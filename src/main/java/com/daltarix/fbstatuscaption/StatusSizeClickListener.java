/*
 * Opens a slider dialog that controls the main layout's height. The dialog is inflated and shown
 * in a transparent window at the top of the screen; its seek bar is then set from the saved
 * FullbackgroundSize value and wired to BackgroundSizeSeekListener.
 */
package com.daltarix.fbstatuscaption;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listeners.MiscCompatUtils;

public final class StatusSizeClickListener implements View.OnClickListener {
    public final CopyText copyText;

    public StatusSizeClickListener(CopyText copyText) {
        this.copyText = copyText;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        CopyText context = copyText;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(context
                .getLayoutInflater()
                .inflate(R.layout.status_size_dialoge, null)
        );
        AlertDialog dialog = builder.create();
        // The transparent window background leaves only the inflated layout visible, and
        // Gravity.TOP anchors the dialog to the top edge of the screen.
        dialog
                .getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog
                .getWindow()
                .setGravity(Gravity.TOP);
        dialog.show();
        // These lookups come after show(), once the dialog's content view is in place.
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        TextView seekBarTextView = dialog.findViewById(R.id.seekbarText);

        // When the key is unset the slider starts from 600, while onCreate restores 800 dp for the
        // same unset key.
        seekBar.setProgress(context.prefs.getInt("FullbackgroundSize", 600));
        seekBarTextView.setText("Volume is: " + seekBar.getProgress());
        seekBarTextView.setText("Volume is: " + seekBar.getProgress());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiscCompatUtils.setMinTo600(seekBar);
        }

        seekBar.setMax(2000);
        seekBar.setOnSeekBarChangeListener(new BackgroundSizeSeekListener(this, seekBarTextView));
    }
}
