/* Stand-in for the downloader library's error listener (called on the main thread). */
package app.core;

public interface OnErrorListener {
    void onError();
}
