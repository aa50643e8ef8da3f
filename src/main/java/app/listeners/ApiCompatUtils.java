/*
 * Static one-line wrappers that each set a single platform option on the object passed in. They
 * set a JobInfo battery constraint or a Configuration color mode, clear a decode's outConfig, clip
 * a canvas outside a rectangle, or give a SeekBar a minimum of 20, and none of them returns
 * anything.
 */
package app.listeners;

import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.SeekBar;

public final class ApiCompatUtils {

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }

    public static void setColorMode(Configuration configuration, int value) {
        configuration.colorMode = value;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clipOutCanvasRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void setMinTo20(SeekBar seekBar) {
        seekBar.setMin(20);
    }
}
