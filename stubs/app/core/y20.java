/*
 * Stand-in for two outside SDK entry points that share this name in the app: the downloader
 * library's set-up and cancel-all (n, o, a), and the ad SDK's initialise (p).
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class y20 {
    /** The settings every new DownloadTask takes its timeouts from. */
    public static z20 config = z20.a().a();
    /** Downloads started and not yet ended. */
    public static final List<DownloadTask> running = new ArrayList<>();

    /** Sets the downloader up with its default settings. */
    public static void n(Context context) {
        config = z20.a().a();
    }

    /** Sets the downloader up with these settings. */
    public static void o(Context context, z20 settings) {
        config = settings;
    }

    /** Cancels every running download (main thread). */
    public static void a() {
        for (DownloadTask task : new ArrayList<>(running)) {
            task.cancel();
        }
    }

    /** The ad SDK's initialise: there is no ad network, so it reports no adapters, on the main thread. */
    public static void p(Context context, final h60 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g60());
            }
        });
    }
}
