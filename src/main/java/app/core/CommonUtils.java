package app.core;

import android.util.Log;

/** Small helpers shared by the library parts. */
public final class CommonUtils {
    public static final String TAG = "app.core";

    /** Spreads a hash code's bits (Murmur3's mixing constants) so that close codes land far apart in a table. */
    public static int smearHash(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
