/*
 * Static helpers that register broadcast receivers with RECEIVER_NOT_EXPORTED, so that other apps
 * cannot deliver broadcasts to them. The class also builds a fixed date-time formatter and sets a
 * decode's preferred color space.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.format.DateTimeFormatter;

public final class ReceiverUtils {

    /**
     * A null receiver registers nothing and only returns the current sticky broadcast matching the
     * filter.
     */
    public static Intent registerNotExported(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static DateTimeFormatter isoDateTimeFormatter() {
        // The pattern has no fraction or offset, so whole seconds are the finest unit written.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The receiver stays registered until it is unregistered on the same context;
        // registerReceiverAlt makes the identical call.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverAlt(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace value) {
        options.inPreferredColorSpace = value;
    }
}
