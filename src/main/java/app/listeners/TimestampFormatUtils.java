/*
 * Static helpers that return a formatter for year, short month, day and 12-hour time with an AM/PM
 * marker, or clear a decode's preferred color space.
 */
package app.listeners;

import android.graphics.BitmapFactory;

import java.time.format.DateTimeFormatter;

public final class TimestampFormatUtils {

    public static DateTimeFormatter fullDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("yyyy MMM d 'at' h:mm a");
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
