/*
 * Static helpers that return a year, short-month and day formatter, clear a decode's
 * outColorSpace, or set a SeekBar minimum of 600.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.widget.SeekBar;

import java.time.format.DateTimeFormatter;

public final class MiscCompatUtils {

    public static DateTimeFormatter dateFormatter() {
        return DateTimeFormatter.ofPattern("yyyy MMM d");
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setMinTo600(SeekBar seekBar) {
        seekBar.setMin(600);
    }
}
