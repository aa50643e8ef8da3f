/*
 * Resizes a status card's background while the user drags a seek bar, and saves the chosen size.
 * Each progress change updates the label, converts the progress from dp to pixels using the
 * fragment's display metrics, writes that height into the card's layout params and stores the raw
 * progress under "backgroundSize". The touch start and stop callbacks do nothing.
 */
package com.daltarix.fbstatuscaption;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

public final class BackgroundSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PopupMenuItemListener popupMenuItemListener;
    public final TextView sizeLabel;

    public BackgroundSizeChangeListener(PopupMenuItemListener popupMenuItemListener, TextView textView) {
        this.popupMenuItemListener = popupMenuItemListener;
        this.sizeLabel = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.sizeLabel.setText("Background Size is: " + progress);
        DisplayMetrics displayMetrics = this.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.requireContext().getResources().getDisplayMetrics();
        // The seek bar value is a height in dp
        this.popupMenuItemListener.popupMenuOpenListener.holder.backgroundCard.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progress, displayMetrics);
        // Passing the same params object back to setLayoutParams makes the view request a new
        // layout; changing the height field alone does not re-measure the card.
        this.popupMenuItemListener.popupMenuOpenListener.holder.backgroundCard.setLayoutParams(this.popupMenuItemListener.popupMenuOpenListener.holder.backgroundCard.getLayoutParams());
        // The dp value is stored, not pixels: progress 120 on a screen with density 2.0 gives a
        // 240 px height but saves 120.
        Home.prefs.edit().putInt("backgroundSize", progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
