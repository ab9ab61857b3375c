/*
 * Stand-in for the downloader library's download task: fetches the request's URL over HTTP on a
 * background thread into dirPath/fileName, with PRDownloader's read and connect timeouts, and reports
 * progress and the result on the main thread. The file appears only when the whole body arrived.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.downloader.PRDownloader;

public class DownloadTask {
    public OnStartListener startListener;
    /** Kept for the caller; this stand-in never pauses a download. */
    public OnPauseListener pauseListener;
    /** Told when the download ends without a file: it failed or was cancelled (PRDownloader.cancelAll()). */
    public OnErrorListener errorListener;
    public OnProgressListener progressListener;
    public final DownloadRequest request;
    public final int readTimeout;
    public final int connectTimeout;
    /** Set on the main thread once the result was reported or the task was cancelled. */
    public volatile boolean ended;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadRequest request) {
        this.request = request;
        this.readTimeout = PRDownloader.config.readTimeout;
        this.connectTimeout = PRDownloader.config.connectTimeout;
    }

    /** Starts the download (main thread). */
    public void start(final DownloadResultListener resultListener) {
        PRDownloader.running.add(this);
        if (startListener != null) {
            startListener.onStart();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(resultListener);
            }
        }, "download " + request.fileName);
        thread.setDaemon(true);
        thread.start();
    }

    private void download(final DownloadResultListener resultListener) {
        final File part = new File(request.dirPath, request.fileName + ".part");
        String failure = null;
        HttpURLConnection connection = null;
        try {
            new File(request.dirPath).mkdirs();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; !ended && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress needs the total (the listener divides by it).
                    if (total > 0) {
                        final DownloadProgress progress = new DownloadProgress(done, total);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!ended && progressListener != null) {
                                    progressListener.onProgress(progress);
                                }
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            failure = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final String error = failure;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(part, error, resultListener);
            }
        });
    }

    private void finish(File part, String failure, DownloadResultListener resultListener) {
        if (ended) {
            part.delete();
            return;
        }
        ended = true;
        PRDownloader.running.remove(this);
        if (failure == null && part.renameTo(new File(request.dirPath, request.fileName))) {
            resultListener.onComplete();
            return;
        }
        part.delete();
        if (errorListener != null) {
            errorListener.onError();
        }
        resultListener.onFailure(new DownloadError(failure != null ? failure : "could not save " + request.fileName));
    }

    /** Cancels the download (main thread): no file is kept, and the error listener is told. */
    public void cancel() {
        if (ended) {
            return;
        }
        ended = true;
        PRDownloader.running.remove(this);
        if (errorListener != null) {
            errorListener.onError();
        }
    }
}
