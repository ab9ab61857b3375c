package app.core;

import android.util.Log;

public final class Tracer {
    /** Whether verbose tracing of the library parts is on. */
    public static boolean trace() {
        return Log.isLoggable(CommonUtils.TAG, Log.VERBOSE);
    }
}
