/* Stand-in for the downloader library's result listener (called on the main thread). */
package app.core;

public interface DownloadResultListener {
    void onComplete();

    void onFailure(DownloadError error);
}
