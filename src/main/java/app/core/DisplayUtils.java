package app.core;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayUtils {
    /** The display's metrics (size in pixels, density). */
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
