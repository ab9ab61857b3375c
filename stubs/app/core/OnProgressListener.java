/* Stand-in for the downloader library's progress listener (called on the main thread). */
package app.core;

public interface OnProgressListener {
    void onProgress(DownloadProgress progress);
}
