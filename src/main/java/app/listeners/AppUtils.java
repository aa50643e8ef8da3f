/*
 * Two static helpers: one builds a formatter that prints an abbreviated month, the day, the word
 * "at", a 12-hour time and an AM/PM marker; the other registers a broadcast receiver.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.time.format.DateTimeFormatter;

public final class AppUtils {
    public static DateTimeFormatter createTimestampFormatter() {
        return DateTimeFormatter.ofPattern("MMM d 'at' h:mm a");
    }

    /**
     * The receiver is registered as not exported, so broadcasts sent by other apps do not reach
     * it.
     */
    public static void registerReceiver(Context context, BroadcastReceiver connectivityReceiver, IntentFilter intentFilter) {
        context.registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
