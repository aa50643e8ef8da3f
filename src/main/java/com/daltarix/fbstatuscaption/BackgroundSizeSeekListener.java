/*
 * Turns slider movement into the height of the activity's main layout. Each progress value is
 * treated as dp, converted to pixels, applied to mainLayout and saved under FullbackgroundSize,
 * the key CopyText.onCreate reads to restore the height. StatusSizeClickListener creates instances
 * and passes in the activity and a caption view, which shows the raw number.
 */
package com.daltarix.fbstatuscaption;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public final class BackgroundSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StatusSizeClickListener statusSizeClick;
    public final TextView sizeText;

    public BackgroundSizeSeekListener(StatusSizeClickListener statusSizeClick, TextView sizeText) {
        this.statusSizeClick = statusSizeClick;
        this.sizeText = sizeText;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        sizeText.setText("Background Size is: "+progress);
        // applyDimension with DIP multiplies by the display density, so progress 500 on a density
        // 2.0 screen gives 1000 px, and the cast drops any fraction.
        int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progress, statusSizeClick.copyText.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = statusSizeClick.copyText.mainLayout.getLayoutParams();
        layoutParams.height = dimensionInPixel;
        statusSizeClick.copyText.prefs.edit();
        // The static editor belongs to the activity's prefs file and exists only after
        // CopyText.onCreate has assigned it.
        CopyText.prefsEditor.putInt("FullbackgroundSize",progress);
        CopyText.prefsEditor.apply();
        statusSizeClick.copyText.mainLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
