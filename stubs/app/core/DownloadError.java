/* Stand-in for the downloader library's error: why a download failed. */
package app.core;

public class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }
}
