/* Stand-in for the downloader library's set-up and cancel-all. */
package com.downloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.DownloadTask;

public class PRDownloader {
    /** The settings every new DownloadTask takes its timeouts from. */
    public static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    /** Downloads started and not yet ended. */
    public static final List<DownloadTask> running = new ArrayList<>();

    /** Sets the downloader up with its default settings. */
    public static void initialize(Context context) {
        config = PRDownloaderConfig.newBuilder().build();
    }

    /** Sets the downloader up with these settings. */
    public static void initialize(Context context, PRDownloaderConfig settings) {
        config = settings;
    }

    /** Cancels every running download (main thread). */
    public static void cancelAll() {
        for (DownloadTask task : new ArrayList<>(running)) {
            task.cancel();
        }
    }
}
